package com.yh.xxpsd.mig;

import android.app.Application;
import android.content.Context;

import app.download.DownloadListenerRegistry;
import app.ads.media.sdk.core.init.AdInitTask;
import app.ads.media.sdk.core.init.AppModule;
import app.ads.media.sdk.core.init.AppStartTime;
import app.launcher.AppGlobals;
import app.sdk.launch.ServiceModules;
import com.qq.ads.comm.plugin.util.SdkInitializer;

import org.json.JSONObject;

/** The app's start: sets the project's own parts going at launch. */
public class GameApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // issue 10: app modules (analytics hub with its rule config, play time, device, social SDK)
        ServiceModules.getInstance().attachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppGlobals.context = this;
        // issue 10: app modules started, activity lifecycle forwarded to them
        ServiceModules.getInstance().onCreate(this);
        // issue 13: the download status receivers
        DownloadListenerRegistry.getInstance().register(null);
        // issue 11: event tracking pipeline
        com.xiaomi.onetrack.OneTrack.createInstance(this, new com.xiaomi.onetrack.Configuration.Builder()
                .setAppId(getString(R.string.onetrack_app_id)).setAdEventAppId(getString(R.string.onetrack_app_id)).build())
                .track("app_start", null);
        // issue 12: ad plug-in start-up (SdkInitializer's sequence), its monitors on this Application; default config
        SdkInitializer.initWithConfig(this, new JSONObject());
        // issue 7: the ad SDK's start modules
        for (AppModule module : new AppModule[]{new AdInitTask(), new AppStartTime()}) {
            module.init(this);
        }
        // issue 9: the ad container's app context; its init keeps the current-Activity holder on the front Activity
        AdContainer.sdk.core.ad.internal.utils.AppContextProvider.init(this);

        // issue 8: an ad's app installed -> the "open the app" popup, shown on the resumed Activity (kept by issue 9's holder)
        android.content.IntentFilter installs = new android.content.IntentFilter(android.content.Intent.ACTION_PACKAGE_ADDED);
        installs.addDataScheme("package");
        registerReceiver(new adsdk.core.internal.module.impl.manager.ActivityHolder3(), installs);
    }
}
