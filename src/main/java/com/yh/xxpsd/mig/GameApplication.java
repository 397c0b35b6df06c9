package com.yh.xxpsd.mig;

import android.app.Application;

import app.launcher.AppGlobals;

/** The app's start: sets the project's own parts going at launch. */
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppGlobals.context = this;

        // issue 8: an ad's app installed -> the "open the app" popup, shown on the resumed Activity
        android.content.IntentFilter installs = new android.content.IntentFilter(android.content.Intent.ACTION_PACKAGE_ADDED);
        installs.addDataScheme("package");
        registerReceiver(new adsdk.core.internal.module.impl.manager.ActivityHolder3(), installs);
        registerActivityLifecycleCallbacks(new adsdk.internal.impl.core.common.popup.CurrentActivityTracker());
    }
}
