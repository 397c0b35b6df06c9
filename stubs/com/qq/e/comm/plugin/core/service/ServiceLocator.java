/* Stand-in for the ad SDK plug-in's service locator (outside code): one instance per key and class. */
package com.qq.e.comm.plugin.core.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceLocator {
    private static final Map<String, Object> services = new ConcurrentHashMap<>();

    public static <T> T getService(String key, Class<T> type) {
        String name = key + "/" + type.getName();
        Object service = services.get(name);
        if (service == null) {
            try {
                service = type.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            services.put(name, service);
        }
        return type.cast(service);
    }
}
