/*
 * Runs registered Updatable objects at most once per interval, driven by repeated update calls.
 * When Setting.UPDATE_ENABLED is set, every registered object runs; otherwise only the
 * TextureRefresher ones do. After each pass TextureRefresher.instance.refresh is called, and the
 * next run time comes from TextureRefresher.getIntervalMs. The one shared instance and the
 * Companion used for the log tag are both created at class load.
 */
package com.pritemex.firingskull;

import a.a.b.d;
import a.a.b.g;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class UpdateManager {

    private static String TAG = "FS:UpdateManager";

    public static final Companion companion;

    private static final UpdateManager INSTANCE;

    static {
        g.a(UpdateManager.class);
        companion = new Companion((byte) 0);
        INSTANCE = new UpdateManager();
    }

    public UpdateManager() {
        updateIntervalMs = 1000;
        reloadables = new ArrayList();
    }

    public static final String getTag() {
        return TAG;
    }

    public static final UpdateManager getInstance() {
        return INSTANCE;
    }

    public final void update() {
        long time = TimeUtils.millis();
        // nextUpdateTime starts at 0, so the first call always runs; calls before the deadline
        // return without doing anything.
        if (nextUpdateTime <= time) {
            try {
                if (Setting.UPDATE_ENABLED.isSet()) {
                    Iterator iterator = reloadables.iterator();

                    while (iterator.hasNext()) {
                        Updatable reloadable = (Updatable) iterator.next();
                        reloadable.update();
                    }
                } else {
                    // While updates are disabled only the texture refreshers run
                    // Only TextureRefresher instances are collected, and they keep their
                    // registration order.
                    Collection refreshers = new ArrayList();

                    Iterator iterator;
                    Object element;
                    for (iterator = reloadables.iterator(); iterator.hasNext(); ) {
                        element = iterator.next();
                        if (element instanceof TextureRefresher) {
                            refreshers.add(element);
                        }
                    }

                    iterator = refreshers.iterator();

                    while (iterator.hasNext()) {
                        Updatable refresher = (Updatable) iterator.next();
                        refresher.update();
                    }
                }
            } catch (Exception e) {
                // An exception from any updatable skips the rest of this pass and is only logged;
                // the refresh and rescheduling below still run.
                Gdx.app.log(Companion.tag(companion), "Error: " + e.getMessage());
            }

            TextureRefresher.instance.refresh();
            // Measured from the pass's start, e.g. start 10000 ms and interval 1000 gives 11000
            // however long the updates took.
            nextUpdateTime = TextureRefresher.getIntervalMs() + time;
        }

    }

    public final void register(Updatable reloadable) {
        d.b(reloadable, "reloadable");
        // Duplicates are not checked, so an object registered twice updates twice per pass.
        reloadables.add(reloadable);
    }

    private long nextUpdateTime;

    private final ArrayList reloadables;

    private final int updateIntervalMs;
}
