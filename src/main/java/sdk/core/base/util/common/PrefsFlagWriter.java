package sdk.core.base.util.common;

import android.content.Context;

import app.launcher.AppGlobals;

/** Flags kept in the app's preferences, by file name and key. */
public class PrefsFlagWriter {

    public static void configure(String file, String key, boolean value) {
        AppGlobals.getContext().getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
