/*
 * Wraps one SharedPreferences file, opened by name in private mode, with typed getters and setters
 * that each read or write a single key. The getters return the given default when the key is
 * absent.
 */
package adsdk.core.internal.module.impl.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.launcher.AppGlobals;

/** A named preferences file: writes are applied at once, sync() writes them to disk. */
public class KeyValueStore {
    public final SharedPreferences preferences;

    public KeyValueStore(String name) {
        // AppGlobals.context must be set before any store is created.
        preferences = AppGlobals.context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so
        // later reads in the process see the new value immediately.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }

    public void sync() {
        preferences.edit().commit();
    }
}
