/*
 * Lazily makes and keeps one instance per class in a shared public map. Creation uses the class's
 * public no-argument constructor and holds the class lock, so subclasses such as WebPageLauncher
 * cast the result of getInstance to their own type. A missing or failing constructor gives
 * IllegalStateException and caches nothing.
 */
package app.core.sdk.common.base;

import java.util.HashMap;
import java.util.Map;

/** One instance per subclass, made on first use through its public no-arg constructor. */
public class SingletonBase {
    public static final Map<Class<?>, Object> instances = new HashMap<>();

    public static synchronized Object getInstance(Class<?> type) {
        Object instance = instances.get(type);
        if (instance == null) {
            try {
                instance = type.getConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + type.getName(), e);
            }
            instances.put(type, instance);
        }
        return instance;
    }
}
