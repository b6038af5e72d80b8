package com.pritemex.firingskull;

import com.badlogic.gdx.Gdx;

/**
 * Keeps track of the external directory from which debug mode reads asset overrides.
 */
public final class TextureRefresher implements Updatable {
    /** External storage folder, relative to its root, that overrides assets in debug mode. */
    private static final String ASSET_DIR = "firingskull/";
    private static volatile String assetDir;

    public static final TextureRefresher instance;

    static {
        a.a.b.g.a(TextureRefresher.class);
        instance = new TextureRefresher();
    }

    private TextureRefresher() {
        refresh();
        UpdateManager.companion.getInstance().register(this);
    }

    /** The directory to prefix asset names with, or null when there is none. */
    public static String getAssetDir() {
        return assetDir;
    }

    /** Milliseconds between two runs of UpdateManager.update(). */
    public static long getIntervalMs() {
        return 1000L;
    }

    public void refresh() {
        boolean exists = Gdx.files != null && Gdx.files.isExternalStorageAvailable()
                && Gdx.files.external(ASSET_DIR).isDirectory();
        assetDir = exists ? ASSET_DIR : null;
    }

    @Override
    public void update() {
        refresh();
    }
}
