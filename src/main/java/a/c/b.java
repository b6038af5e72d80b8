/*
 * Interface whose only constant is initialized by its static begin$, yielding true.
 */
package a.c;

import a.a.b.g;

public interface b {
    boolean begin$ = begin$();

    static boolean begin$() {
        g.a(b.class);
        return true;
    }
}
