/*
 * Creates a shared MeshBuilder at class load and calls TimeUtils.millis, discarding its result.
 */
package com.pritemex.firingskull;

import a.a.b.g;

import com.badlogic.gdx.utils.TimeUtils;

public final class ThemeHolder {
    public static final MeshBuilder instance;

    static {
        g.a(ThemeHolder.class);
        instance = new MeshBuilder((byte) 0);
        TimeUtils.millis();
    }

}
