package a;

/**
 * String and array helpers.
 */
public final class h {
    private h() {
    }

    /**
     * Whether s ends with suffix. Bit 2 of mask set means ignoreCase takes its default, false.
     */
    public static boolean a(String s, String suffix, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        return s.regionMatches(ignoreCase, s.length() - suffix.length(), suffix, 0, suffix.length());
    }

    /** The array's size. */
    public static int a(float[] array) {
        return array.length;
    }
}
