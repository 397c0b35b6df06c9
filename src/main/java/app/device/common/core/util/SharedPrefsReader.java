package app.device.common.core.util;

import android.content.Context;

import app.launcher.AppGlobals;

/** Int settings of the app, by settings file and key. */
public final class SharedPrefsReader {
    private SharedPrefsReader() {
    }

    public static int getInt(String file, String key, int defValue) {
        try {
            return AppGlobals.getContext().getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue; // the key holds a value of another type
        }
    }
}
