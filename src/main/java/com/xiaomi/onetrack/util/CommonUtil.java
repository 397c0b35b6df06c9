/*
 * Answers switch questions from the saved global config and gathers app and device values.
 * isDisabled and isFiltered both look a name up in a JSON array inside the stored cloud config
 * string. The other methods read Build, Locale, a system property, or the context and
 * configuration held by AppContext.
 */
package com.xiaomi.onetrack.util;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.core.AppContext;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;

/** App and device facts for the event JSON, and the switches of the saved global config. */
public class CommonUtil {
    /** Global config lists: names whose requests are switched off, tags whose uploads are filtered. */
    private static final String KEY_DISABLED = "disabled";
    private static final String KEY_FILTERED = "filtered";
    /**
     * Fixed SDK version reported by getSdkVersion, e.g. in the upload header.
     */
    private static final String SDK_VERSION = "1.0.0";

    /**
     * True whenever a Configuration has been set, whatever its flag says; isInternational also
     * needs the flag itself.
     */
    public static boolean hasInternationalFlag() {
        return AppContext.getConfiguration() != null;
    }

    public static boolean isInternational() {
        Configuration configuration = AppContext.getConfiguration();
        return configuration != null && configuration.isInternational();
    }

    /**
     * With a saved config of {"disabled":["a"]}, isDisabled("a") is true and isDisabled("b") is
     * false.
     */
    public static boolean isDisabled(String name) {
        return listed(KEY_DISABLED, name);
    }

    public static boolean isFiltered(String tag) {
        return listed(KEY_FILTERED, tag);
    }

    /**
     * No saved config, a missing array or malformed JSON all give false; matching is exact and
     * case-sensitive.
     */
    private static boolean listed(String listKey, String name) {
        try {
            String config = PreferenceStore.getCloudConfig();
            if (TextUtils.isEmpty(config)) {
                return false;
            }
            JSONArray names = new JSONObject(config).optJSONArray(listKey);
            for (int i = 0; names != null && i < names.length(); i++) {
                if (TextUtils.equals(names.optString(i), name)) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    public static String getResolution() {
        DisplayMetrics metrics = AppContext.getContext().getResources().getDisplayMetrics();
        // Height comes first, e.g. "2400*1080" on a portrait 1080×2400 screen.
        return metrics.heightPixels + "*" + metrics.widthPixels;
    }

    public static String getAppVersionName() {
        return AppContext.getAppVersion();
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static String getProcessName() {
        // From API 28 the real process name is used, which differs from the package in secondary
        // processes; older versions fall back to the package name.
        return Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : AppContext.getPackageName();
    }

    public static String getUserAgent() {
        // Returns an empty string when the property is unset.
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Same value as getDeviceModel.
     */
    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getRegion() {
        return Locale.getDefault().getCountry();
    }

    public static String getSystemVersion() {
        // The incremental build identifier, not the release string that getOsVersion returns.
        return Build.VERSION.INCREMENTAL;
    }
}
