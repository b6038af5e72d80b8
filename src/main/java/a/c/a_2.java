/*
 * The constant begin$ is set by calling the static begin$, which returns true.
 */
package a.c;

import a.a.b.g;

public interface a_2 {
    boolean begin$ = begin$();

    static boolean begin$() {
        g.a(a_2.class);
        return true;
    }
}
