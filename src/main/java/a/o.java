package a;

/**
 * A property known by its name.
 */
public final class o implements n {
    private final String name;

    public o(String name) {
        this.name = name;
    }

    @Override
    public String a() {
        return name;
    }
}
