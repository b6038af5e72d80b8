package a;

/**
 * A property; a() gives its name.
 */
public interface n {
    String a();
}
