package a.a.b;

/**
 * Null checks for parameters and expressions, and null-safe equality.
 */
public final class d {
    private d() {
    }

    /** Throws when the parameter named name is null. */
    public static void b(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /** Throws when the value of expression is null. */
    public static void a(Object value, String expression) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
    }

    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
