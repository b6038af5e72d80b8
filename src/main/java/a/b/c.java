/*
 * Declares a get and set pair keyed by n, plus a constant initialized through begin$.
 */
package a.b;

import a.a.b.g;
import a.n;

public interface c {
    boolean begin$ = begin$();

    static boolean begin$() {
        g.a(c.class);
        return true;
    }

    Object a(n property);

    void a(n property, Object value);
}
