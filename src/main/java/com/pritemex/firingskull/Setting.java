package com.pritemex.firingskull;

/**
 * The game's settings, one store for the numbers the game reads and the theme colours. A colour
 * is held as {r, g, b} in 0..1 and set as 0xRRGGBB.
 */
public enum Setting {
    TARGET_FPS(30),
    /** Side of the flame framebuffers, in pixels. */
    FRAMEBUFFER_SIZE(256),
    /** Frames after the last touch during which the flame buffers keep being drawn. */
    FRAMEBUFFER_CLEAR_TIME(300),
    /** Period of the flame's sideways swing, in milliseconds. */
    FIRE_OSCILATION_TIME(4000),
    FIRE_SPEED(0.01f),
    FIRE_DISP(0.005f),
    /** Milliseconds a stroke takes to grow from LINE_WIDTH_MIN to LINE_WIDTH_MAX. */
    LINE_TIME(500),
    LINE_WIDTH_MIN(0.02f),
    LINE_WIDTH_MAX(0.06f),
    SCALE_X(1),
    SKULL_SCALE(1),
    /** Set in debug mode, the only mode in which the files that updates reload can change. */
    UPDATE_ENABLED(0) {
        @Override
        public boolean isSet() {
            return DebugFlags.isEnabled();
        }
    },
    MAIN_COLOR(1, 0.5f, 0),
    SECOND_COLOR(0.8f, 0.27f, 0.16f);

    private volatile float[] value;

    Setting(float... value) {
        this.value = value;
    }

    public int getInt() {
        return (int) value[0];
    }

    public float getFloat() {
        return value[0];
    }

    public double doubleValue() {
        return value[0];
    }

    public boolean isSet() {
        return value[0] != 0;
    }

    public float[] getFloatArray() {
        return value.clone();
    }

    /** Sets a colour given as 0xRRGGBB; an alpha byte is ignored. */
    public void set(int rgb) {
        value = new float[]{((rgb >> 16) & 255) / 255f, ((rgb >> 8) & 255) / 255f, (rgb & 255) / 255f};
    }

    /** The key under which this setting's value travels in an Intent. */
    public String getKey() {
        return name().toLowerCase();
    }

    static {
        a.a.b.g.a(Setting.class);
    }
}
