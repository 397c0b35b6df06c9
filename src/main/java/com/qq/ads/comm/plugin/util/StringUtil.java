package com.qq.ads.comm.plugin.util;

/** Joins strings and checks a string's start and end. */
public class StringUtil {
    public static String concat(String left, String separator, String right) {
        return left + separator + right;
    }

    public static boolean matches(String value, String prefix, String suffix) {
        return value != null && value.startsWith(prefix) && value.endsWith(suffix);
    }
}
