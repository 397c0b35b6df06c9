package com.sysprop;

/** Android system properties (android.os.SystemProperties, reached by reflection); "" when unreadable. */
public final class SystemProps {
    private SystemProps() {
    }

    public static String get(String key) {
        try {
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }
}
