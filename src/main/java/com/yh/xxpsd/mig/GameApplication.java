package com.yh.xxpsd.mig;

import android.app.Application;

import app.download.DownloadListenerRegistry;
import app.launcher.AppGlobals;

/** The app's start: sets the project's own parts going at launch. */
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppGlobals.context = this;
        // issue 13: the download status receivers
        DownloadListenerRegistry.getInstance().register(null);
    }
}
