/*
 * Reads an Android system property by calling android.os.SystemProperties.get through reflection.
 * getPropertyOrNull turns a missing class, any thrown error and an empty or null value into null.
 * getProperty then replaces that null with the caller's default, so an empty property also yields
 * the default.
 */
package AdContainer.core.core.core.core.helper.core;

import java.lang.reflect.Method;

/** Reads system properties through android.os.SystemProperties. */
public final class SystemPropertyReader {
    public static String getPropertyOrNull(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return value == null || value.length() == 0 ? null : value;
        } catch (Throwable e) {
            return null;
        }
    }

    public static String getProperty(String key, String defValue) {
        String value = getPropertyOrNull(key);
        return value == null ? defValue : value;
    }
}
