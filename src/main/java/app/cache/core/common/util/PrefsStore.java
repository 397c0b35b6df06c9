package app.cache.core.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.launcher.AppGlobals;

/** The app's key-value settings (one SharedPreferences file). */
public final class PrefsStore {
    private PrefsStore() {
    }

    private static SharedPreferences prefs() {
        Context context = AppGlobals.getContext();
        return context.getSharedPreferences(context.getPackageName() + "_store", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defValue) {
        try {
            return prefs().getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue; // the key holds a value of another type
        }
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        try {
            return prefs().getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue; // the key holds a value of another type
        }
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        try {
            return prefs().getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue; // the key holds a value of another type
        }
    }

    public static String getString(String key, String defValue) {
        try {
            return prefs().getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue; // the key holds a value of another type
        }
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
