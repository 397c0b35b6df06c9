package com.yh.xxpsd.mig;

import android.app.Application;

import app.launcher.AppGlobals;

/** The app's start: sets the project's own parts going at launch. */
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppGlobals.context = this;
        // issue 11: event tracking pipeline
        com.xiaomi.onetrack.OneTrack.createInstance(this, new com.xiaomi.onetrack.Configuration.Builder()
                .setAppId(getString(R.string.onetrack_app_id)).setAdEventAppId(getString(R.string.onetrack_app_id)).build())
                .track("app_start", null);
    }
}
