package com.qq.ads.comm.plugin.util;

import android.content.Context;

/** Launch-time step of the start sequence: reports the install times of the configured apps. */
public class LaunchInitializer {
    public static void init(Context context) {
        AppInstallReporter.reportInstalledApps(context);
    }
}
