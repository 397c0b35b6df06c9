/*
 * A static holder for the context and Configuration, filled by init, which OneTrack calls first in
 * createInstance. Until then the context and configuration getters return null. The app key, app
 * id, package name and version getters fall back to an empty string.
 */
package com.xiaomi.onetrack.core;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.util.DeviceUtil;

/** The app context and configuration the tracking code runs with; set by OneTrack. */
public class AppContext {
    private static Context context;
    private static Configuration configuration;

    public static void init(Context ctx, Configuration config) {
        // Keeps the application context when there is one, and otherwise the context that was
        // passed in.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        configuration = config;
    }

    public static Context getContext() {
        return context;
    }

    public static Configuration getConfiguration() {
        return configuration;
    }

    public static String getAppKey() {
        return configuration != null ? configuration.getAppKey() : "";
    }

    public static String getAppId() {
        return configuration != null ? configuration.getAppId() : "";
    }

    public static String getPackageName() {
        return context != null ? context.getPackageName() : "";
    }

    public static String getAppVersion() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A missing versionName yields "". Any lookup failure, including a null context, also
            // yields "" through the catch below.
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The installation's id, sent as the upload identifier. */
    public static String getIdentifier() {
        return DeviceUtil.getInstanceId();
    }
}
