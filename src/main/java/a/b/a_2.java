/*
 * Keeps one instance, created at class load, in a_3; a() returns a new b on every call.
 */
package a.b;

import a.a.b.g;

public final class a_2 {
    public static a_2 a_3 = null;

    static {
        g.a(a_2.class);
        new a_2();
    }

    a_2() {
        a_3 = this;
    }

    public static c a() {
        return new b();
    }
}
