/*
 * Lazily creates one instance per class and caches it, so each later lookup of that class returns
 * the same object.
 */
package app.registry;

import java.util.HashMap;
import java.util.Map;

/** Holds the binding queue: one shared instance of each component type, bound on its first lookup. */
public class ComponentBindings {
    public static final BinderQueue binderQueue = new BinderQueue();

    public static class BinderQueue {
        private final Map<Class<?>, Object> bindings = new HashMap<>();

        public synchronized <T> T get(Class<T> type) {
            Object instance = bindings.get(type);
            if (instance == null) {
                try {
                    // This needs an accessible no-argument constructor. A missing one, or one that
                    // throws, becomes an IllegalStateException, nothing is cached, and the next
                    // lookup tries again.
                    instance = type.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot bind " + type.getName(), e);
                }
                bindings.put(type, instance);
            }
            return type.cast(instance);
        }
    }
}
