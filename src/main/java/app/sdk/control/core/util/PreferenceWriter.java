package app.sdk.control.core.util;

import android.content.Context;

import app.launcher.AppGlobals;

/** Values kept in the app's preferences, by file name and key. */
public class PreferenceWriter {

    public static void save(String file, String key, int value) {
        AppGlobals.getContext().getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
