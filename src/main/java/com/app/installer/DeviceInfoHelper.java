package com.app.installer;

import android.content.Context;

import app.launcher.AppGlobals;

/** Values kept on the device for the app. */
public class DeviceInfoHelper {
    public static final String PREFS = "device_info";
    public static final String KEY_SAVED = "saved";

    /** The saved switch (1 = on); 0 until one is saved. */
    public static int getSavedInt() {
        return AppGlobals.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_SAVED, 0);
    }
}
