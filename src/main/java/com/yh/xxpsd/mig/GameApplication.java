package com.yh.xxpsd.mig;

import android.app.Application;

import app.launcher.AppGlobals;

/** The app's start: sets the project's own parts going at launch. */
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppGlobals.context = this;
        // issue 9: the ad container's app context; its init keeps the current-Activity holder on the front Activity
        AdContainer.sdk.core.ad.internal.utils.AppContextProvider.init(this);
    }
}
