package com.values;

/**
 * Config values by name. Stands for com.config.ConfigHelper.getConfigValue (issue 5/14), whose values come
 * from the bundled native library, which is not part of the project: with no such library every value is "".
 */
public final class ValueResolver {
    private ValueResolver() {
    }

    public static String resolve(String name) {
        return "";
    }
}
