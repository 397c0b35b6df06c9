package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.launcher.AppGlobals;

/**
 * Small values kept in the app's preferences, each under a key in a named store ("" is the app's
 * default store). A value stored under the same key with another type reads as the default.
 */
public class NamedPrefsStore {
    private static final String DEFAULT_STORE = "app_storage";

    private static SharedPreferences store(String name) {
        return AppGlobals.getContext().getSharedPreferences(name.isEmpty() ? DEFAULT_STORE : name, Context.MODE_PRIVATE);
    }

    public static void saveLong(String key, String storeName, long value) {
        store(storeName).edit().putLong(key, value).apply();
    }

    public static void saveString(String key, String storeName, String value) {
        store(storeName).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, String storeName) {
        Object value = store(storeName).getAll().get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    public static long getLong(String key, String storeName, long defaultValue) {
        Object value = store(storeName).getAll().get(key);
        return value instanceof Long ? (Long) value : defaultValue;
    }

    public static String getString(String key, String storeName, String defaultValue) {
        Object value = store(storeName).getAll().get(key);
        return value instanceof String ? (String) value : defaultValue;
    }
}
