package com.yh.xxpsd.mig;

import android.app.Application;

import app.ads.media.sdk.core.init.AdInitTask;
import app.ads.media.sdk.core.init.AppModule;
import app.ads.media.sdk.core.init.AppStartTime;
import app.launcher.AppGlobals;

/** The app's start: sets the project's own parts going at launch. */
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppGlobals.context = this;
        // issue 7: the ad SDK's start modules
        for (AppModule module : new AppModule[]{new AdInitTask(), new AppStartTime()}) {
            module.init(this);
        }
    }
}
