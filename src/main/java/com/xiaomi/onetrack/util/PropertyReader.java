package com.xiaomi.onetrack.util;

import android.text.TextUtils;

/** System properties, read through DeviceUtil's reflective getter. */
public class PropertyReader {
    public static String get(String key, String defaultValue) {
        String value = DeviceUtil.getProperty(key);
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }
}
