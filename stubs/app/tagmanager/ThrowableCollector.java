// Stand-in for the tag manager runtime (Google's tag manager v4, not served): the throwables suppressed by each throwable.
package app.tagmanager;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

final class ThrowableCollector {
    private final ConcurrentHashMap<ThrowableReference, List<Throwable>> suppressed = new ConcurrentHashMap<>();

    /** The list of those suppressed by throwable; a new one when create is set, else null when there is none. */
    List<Throwable> a(Throwable throwable, boolean create) {
        ThrowableReference key = new ThrowableReference(throwable, null);
        List<Throwable> list = suppressed.get(key);
        if (list == null && create) {
            List<Throwable> created = new Vector<>(2);
            list = suppressed.putIfAbsent(key, created);
            if (list == null) list = created;
        }
        return list;
    }
}
