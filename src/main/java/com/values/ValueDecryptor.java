package com.values;

/**
 * The app's config values. Stands for com.config.ConfigHelper.decryptValue (issue 5/14), which does not
 * compile in this branch yet: that one reads them through a native library the project lacks and gives ""
 * without it, as this does. Point the callers at ConfigHelper once it compiles.
 */
public class ValueDecryptor {
    public static String decryptValue(String property) {
        return "";
    }
}
