/*
 * Wraps one private SharedPreferences file, looked up from the SDK context on every call, with
 * typed getters that return the supplied default when a key is absent and setters that write
 * asynchronously through apply().
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

public class SharedPrefs {
    public static SharedPreferences prefs() {
        return SdkContext.getInstance().getContext().getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 97), Context.MODE_PRIVATE);
    }
    public static boolean getBoolean2(String key, boolean val) { return prefs().getBoolean(key, val); }
    public static int getInt2(String key, int val) { return prefs().getInt(key, val); }
    public static long getLong2(String key, long val) { return prefs().getLong(key, val); }
    public static String getString2(String key, String val) { return prefs().getString(key, val); }
    /**
     * Each put opens a fresh Editor and applies a single value, so several puts in a row are
     * separate writes rather than one batch.
     */
    public static void putBoolean2(String key, boolean val) { openEditor().putBoolean(key, val).apply(); }
    public static void putInt2(String key, int val) { openEditor().putInt(key, val).apply(); }
    public static void putLong2(String key, long val) { openEditor().putLong(key, val).apply(); }
    public static void putString2(String key, String val) { openEditor().putString(key, val).apply(); }
    public static SharedPreferences.Editor openEditor() { return prefs().edit(); }
}
