package adsdk.internal.impl.core.common.util;

import android.content.Context;

import app.launcher.AppGlobals;

/** The app's context and its id (the package name) for the popup. */
public class AppContextProvider {
    public static Context getKey() {
        return AppGlobals.context;
    }

    public static String getAppId() {
        Context context = AppGlobals.context;
        return context == null ? null : context.getPackageName();
    }
}
