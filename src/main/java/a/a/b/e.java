package a.a.b;

/**
 * Base of the function objects; arity is the number of arguments the function takes.
 */
public abstract class e {
    private final int arity;

    public e(int arity) {
        this.arity = arity;
    }
}
