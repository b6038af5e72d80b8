/*
 * Holds one value per instance: the setter stores it, and the getter returns it or throws
 * IllegalStateException naming the property if nothing is stored yet.
 */
package a.b;

import a.a.b.d;
import a.a.b.g;
import a.n;

public final class b implements c {
    private Object a_3;

    static {
        g.a(b.class);
    }

    @Override
    public final Object a(n property) {
        d.b(property, "property");
        Object current = this.a_3;
        // The field starts null, so any read before the first set reaches this throw.
        if (current == null) {
            throw new IllegalStateException("Property " + property.a() + " should be initialized before get.");
        }
        return current;
    }

    @Override
    public final void a(n property, Object value) {
        d.b(property, "property");
        d.b(value, "value");
        this.a_3 = value;
    }
}
