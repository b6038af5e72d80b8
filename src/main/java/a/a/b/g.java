package a.a.b;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Registration hook that every static initializer calls: it records the class, nothing more.
 */
public final class g {
    private static final Set<Class<?>> registered = Collections.synchronizedSet(new LinkedHashSet<Class<?>>());

    private g() {
    }

    public static void a(Class<?> type) {
        registered.add(type);
    }
}
