/*
 * Keeps one lazily made instance per class in a shared map. Each is built by reflection through
 * the no-argument constructor, private ones included. The whole lookup is synchronized, so two
 * threads asking for the same class get the same object. A class without such a constructor, or
 * one whose constructor throws, gives IllegalStateException and nothing is cached.
 */
package app.analytics.core.manager.base;

import java.util.HashMap;

/** Base of the app's managers: one instance per class, made on first use. */
public class BaseManager {
    private static final HashMap<Class<?>, Object> instances = new HashMap<>();

    public static synchronized Object getInstance(Class<?> type) {
        Object instance = instances.get(type);
        if (instance == null) {
            try {
                java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                instance = constructor.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + type.getName(), e);
            }
            instances.put(type, instance);
        }
        return instance;
    }
}
