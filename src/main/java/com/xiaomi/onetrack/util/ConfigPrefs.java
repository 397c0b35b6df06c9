/*
 * Each getter reads its endpoint from the shared preferences and falls back to the string
 * resource. update copies non-empty URLs from a config object into those preferences, so a stored
 * URL takes precedence over the resource until replaced. No method here removes a stored URL.
 */
package com.xiaomi.onetrack.util;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.xiaomi.onetrack.core.AppContext;
import com.yh.xxpsd.mig.R;

import org.json.JSONObject;

/**
 * The endpoints of the config and upload servers. They start from the settings
 * R.string.onetrack_config_url / onetrack_upload_url and the global config may replace them.
 */
public class ConfigPrefs {
    public static final String KEY_CONFIG_URL = "config_url";
    public static final String KEY_UPLOAD_URL = "upload_url";
    /**
     * Created eagerly when the class loads; it holds no state of its own, since all values live in
     * preferences.
     */
    private static final ConfigPrefs instance = new ConfigPrefs();

    public static ConfigPrefs getInstance() {
        return instance;
    }

    public String getConfigUrl() {
        // The fallback resource is read on every call, so AppContext must hold a context first.
        return PreferenceStore.prefs().getString(KEY_CONFIG_URL, AppContext.getContext().getString(R.string.onetrack_config_url));
    }

    public String getUploadUrl() {
        return PreferenceStore.prefs().getString(KEY_UPLOAD_URL, AppContext.getContext().getString(R.string.onetrack_upload_url));
    }

    public void update(JSONObject config) {
        SharedPreferences.Editor editor = PreferenceStore.prefs().edit();
        // Only these two keys are copied; missing or empty values are skipped, so an update cannot
        // clear an endpoint.
        for (String key : new String[]{KEY_CONFIG_URL, KEY_UPLOAD_URL}) {
            String url = config.optString(key);
            if (!TextUtils.isEmpty(url)) {
                editor.putString(key, url);
            }
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the getters see the new URLs right away.
        editor.apply();
    }
}
