package com.yh.xxpsd.mig;

import android.app.Application;

import app.launcher.AppGlobals;
import com.qq.ads.comm.plugin.util.SdkInitializer;

import org.json.JSONObject;

/** The app's start: sets the project's own parts going at launch. */
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppGlobals.context = this;
        // issue 12: ad plug-in start-up (SdkInitializer's sequence), its monitors on this Application; default config
        SdkInitializer.initWithConfig(this, new JSONObject());
    }
}
