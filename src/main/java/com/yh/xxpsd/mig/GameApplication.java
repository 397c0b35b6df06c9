package com.yh.xxpsd.mig;

import android.app.Application;
import android.content.Context;

import app.download.DownloadListenerRegistry;
import app.ads.media.sdk.core.init.MarketSdkContextModule;
import app.ads.media.sdk.core.init.AppModule;
import app.ads.media.sdk.core.init.DebugSwitchModule;
import app.launcher.AppGlobals;
import app.sdk.launch.ServiceModules;
import com.qq.ads.comm.plugin.util.SdkInitializer;

import org.json.JSONObject;

/** The app's start: sets the project's own parts going at launch. */
public class GameApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // app modules (analytics hub with its rule config, play time, device, social SDK)
        ServiceModules.getInstance().attachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppGlobals.context = this;
        // app modules started, activity lifecycle forwarded to them
        ServiceModules.getInstance().onCreate(this);
        // the download status receivers
        DownloadListenerRegistry.getInstance().register(null);
        // event tracking pipeline
        com.xiaomi.onetrack.OneTrack.createInstance(this, new com.xiaomi.onetrack.Configuration.Builder()
                .setAppId(getString(R.string.onetrack_app_id)).setAdEventAppId(getString(R.string.onetrack_app_id)).build())
                .track("app_start", null);
        // ad plug-in start-up (SdkInitializer's sequence), its monitors on this Application; default config
        SdkInitializer.initWithConfig(this, new JSONObject());
        // the ad SDK's start modules
        for (AppModule module : new AppModule[]{new MarketSdkContextModule(), new DebugSwitchModule()}) {
            module.init(this);
        }
        // the ad container's app context; its init keeps the current-Activity holder on the front Activity
        AdContainer.sdk.core.ad.internal.utils.AppContextProvider.init(this);

        // an ad's app installed -> the "open the app" popup, shown on the resumed Activity (kept by the ad container's current-Activity holder)
        android.content.IntentFilter installs = new android.content.IntentFilter(android.content.Intent.ACTION_PACKAGE_ADDED);
        installs.addDataScheme("package");
        registerReceiver(new adsdk.core.internal.module.impl.manager.PackageAddedReceiver(), installs);
    }
}
