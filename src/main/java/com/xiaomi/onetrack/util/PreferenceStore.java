/*
 * Reads and writes the tracking code's tokens, config, config timestamps and last event time in
 * one private SharedPreferences file. Getters return an empty string or 0 when a key is absent.
 * Setters use apply, so the in-memory value changes at once and the disk write follows
 * asynchronously.
 */
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.onetrack.core.AppContext;

/** The tracking code's saved values, in the app's private preferences. */
public class PreferenceStore {
    static final String PREFS_NAME = "onetrack_prefs";
    private static final String KEY_USER_TOKEN = "user_token";
    private static final String KEY_SESSION_KEY = "session_key";
    private static final String KEY_SESSION_TOKEN = "session_token";
    private static final String KEY_ENCRYPTED_CONFIG = "encrypted_config";
    private static final String KEY_CLOUD_CONFIG = "cloud_config";
    private static final String KEY_CONFIG_TAG = "config_tag";
    private static final String KEY_CONFIG_FETCH_TIME = "config_fetch_time";
    private static final String KEY_CONFIG_EXPIRE_TIME = "config_expire_time";
    private static final String KEY_LAST_EVENT_TIME = "last_event_time";

    /**
     * Each getter and setter fetches the file again through here, so AppContext must already hold
     * a context before the first call, or getContext cannot supply one.
     */
    static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getUserToken() {
        return prefs().getString(KEY_USER_TOKEN, "");
    }

    public static String getSessionKey() {
        return prefs().getString(KEY_SESSION_KEY, "");
    }

    public static String getSessionToken() {
        return prefs().getString(KEY_SESSION_TOKEN, "");
    }

    public static String getEncryptedConfig() {
        return prefs().getString(KEY_ENCRYPTED_CONFIG, "");
    }

    public static void setEncryptedConfig(String value) {
        // A getter called right after this in the same process already sees the new value, even
        // before apply has finished writing to disk.
        prefs().edit().putString(KEY_ENCRYPTED_CONFIG, value).apply();
    }

    public static String getCloudConfig() {
        return prefs().getString(KEY_CLOUD_CONFIG, "");
    }

    public static void saveCloudConfig(String value) {
        prefs().edit().putString(KEY_CLOUD_CONFIG, value).apply();
    }

    public static void setConfigTag(String value) {
        prefs().edit().putString(KEY_CONFIG_TAG, value).apply();
    }

    public static void setConfigFetchTime(long value) {
        prefs().edit().putLong(KEY_CONFIG_FETCH_TIME, value).apply();
    }

    public static long getConfigExpireTime() {
        // Returns 0 when no expiry time has ever been stored, so callers cannot tell an absent
        // value from a stored 0.
        return prefs().getLong(KEY_CONFIG_EXPIRE_TIME, 0L);
    }

    public static void setConfigExpireTime(long value) {
        prefs().edit().putLong(KEY_CONFIG_EXPIRE_TIME, value).apply();
    }

    public static void setLastEventTime(long value) {
        prefs().edit().putLong(KEY_LAST_EVENT_TIME, value).apply();
    }
}
