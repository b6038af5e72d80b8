package a.a.b;

/**
 * A mutable int.
 */
public final class f {
    public int a;
}
