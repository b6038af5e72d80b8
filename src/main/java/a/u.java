package a;

/**
 * The unit value, returned by functions that have nothing to return.
 */
public final class u {
    public static final u a_3 = new u();

    private u() {
    }
}
