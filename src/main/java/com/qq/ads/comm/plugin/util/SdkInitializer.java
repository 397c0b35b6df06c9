/*
 * Runs SDK start-up in three phases. initWithConfig first initializes SdkContext with the context
 * and config, which every later step reads through SdkContext.getInstance(). It then synchronously
 * starts the start-up manager, lifecycle and foreground tracking, network pairing, sampling and
 * bootstrap. initCore goes to a cached thread pool, and an idle handler on the posting thread's
 * queue later runs initUserAgent, which also collects device info and starts the APK download
 * manager. Any Throwable from either deferred phase is caught and dropped, so it never reaches the
 * caller.
 */
package com.qq.ads.comm.plugin.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.plugin.apkmanager.ApkDownloadManager;
import com.qq.e.comm.plugin.bootstrap.BootstrapTask;
import com.qq.e.comm.plugin.device.DeviceIdType;
import com.qq.e.comm.plugin.deviceid.provider.AllIdProvider;
import com.qq.e.comm.plugin.deviceinfo.DeviceInfo;
import com.qq.e.comm.plugin.deviceinfo.DeviceInfoCollector;
import com.qq.e.comm.plugin.json.JsonProcessor;
import com.qq.e.comm.plugin.module.init.ModuleInitializer;
import com.qq.e.comm.plugin.prefetch.Prefetcher;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.service.ServiceRegistry;
import com.qq.e.comm.plugin.startup.StartupManager;

import org.json.JSONObject;

/**
 * SDK初始化
 * 
 *
 */
public class SdkInitializer {

    /**
     * SdkContext.init must come first, because the config reads and settings used by the later
     * steps go through SdkContext.getInstance(). The method returns after the synchronous steps,
     * and the background and idle work may still be pending.
     */
    public static void initWithConfig(final Context context, JSONObject configModel) {
        SdkContext.getInstance().init(context, configModel);

        StartupManager.getInstance().start();

        registerLifecycleCallbacks(context);

        ForegroundMonitor.getInstance().register(context);
        
        NetworkPairUtil.init(context);

        String imei = DeviceIdType.IMEI.getProvider().getId(context);
        // Sampling is updated with the id returned by the IMEI provider.
        SamplingManager.getInstance().updateSampling(imei);
        
        BootstrapTask.run();
        CrashHandler.scheduleCrashRecheck();

        // Core initialization runs off the caller thread, and any Throwable, Errors included, is
        // discarded.
        ThreadPools.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    SdkInitializer.initInBackground(context);
                } catch (Throwable e) {
                }
            }
        });

        // user agent is read once the main thread becomes idle
        MainThreadExecutor.post(new Runnable() {
            @Override
            public void run() {
                // Looper.myQueue() is the queue of the thread that runs this runnable.
                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        try {
                            SdkInitializer.initUserAgentAsync(context);
                        } catch (Throwable e) {
                        }
                        // Returning false removes the idle handler after its first run, so the
                        // user agent is read only once.
                        return false;
                    }
                });
            }
        });
    }

    /**
     * Registers ActivityStateTracker only when the config value read here is non-zero (default 0,
     * so off unless configured) and the application context is an Application.
     */
    public static void registerLifecycleCallbacks(Context context) {
        if (context != null) {
            boolean enable = SdkContext.getInstance().getConfigManager()
                    .getInt(Base64DecryptUtils.decrypt(new byte[] {}, 149), 0) != 0;
            if (enable && context.getApplicationContext() instanceof Application) {
                Application app = (Application) context.getApplicationContext();
                app.registerActivityLifecycleCallbacks(ActivityStateTracker.getInstance());
            }
        }
    }

    public static void initUserAgentAsync(Context context) {
        initUserAgent(context);
    }

    public static void initInBackground(Context context) {
        initCore(context);
    }

    /**
     * Runs on the background thread started by initWithConfig. The steps run in this order, and if
     * one throws, the rest are skipped, because only the caller's catch surrounds them.
     */
    public static void initCore(Context context) {
        syncAllId(context);
        runIfEnabled(context);
        ModuleInitializer.init(context);
        JsonProcessor.getInstance().start();
        Prefetcher.start();
        LogTracer.getInstance().clear();
        ServiceRegistry.getInstance().start();
        LaunchInitializer.init(context);
        LocalCacheInitializer.init(context);
    }

    /**
     * Reads the WebView default user agent only when SdkModeUtils' mode check passes and on API
     * 17+, where WebSettings.getDefaultUserAgent exists. A non-empty result is stored and clears
     * needUserAgent; otherwise collectDeviceInfo stores the user agent it collects. Example: mode
     * check true on API 16 leaves userAgent null, so collectDeviceInfo(context, true) runs.
     */
    public static void initUserAgent(Context context) {
        boolean needUserAgent = SdkModeUtils.isModeTwoOrThree();
        String userAgent = null;
        if (needUserAgent && Build.VERSION.SDK_INT >= 17) {
            userAgent = WebSettings.getDefaultUserAgent(context);
        }

        if (!TextUtils.isEmpty(userAgent)) {
            SdkContext.getInstance().getSettings().setUserAgent(userAgent);
            needUserAgent = false;
        }

        collectDeviceInfo(context, needUserAgent);

        ApkDownloadManager.getInstance().init();
    }

    /**
     * 收集设备信息：
     *
     * @param collectUa 是否保存设备信息中的userAgent
     */
    public static void collectDeviceInfo(Context context, boolean collectUa) {
        // Collection runs when the user agent is still needed, or else when the config value is 1
        // (default 1, so on unless configured otherwise).
        boolean enabled = collectUa
                || SdkContext.getInstance().getConfigManager().getInt(HexDecryptUtils.decrypt(new byte[] {}, 205), 1)
                        == 1;

        if (enabled) {
            try {
                // Any failure while collecting or reporting is swallowed, so the user agent may
                // stay unset.
                DeviceInfo deviceInfo = (new DeviceInfoCollector(context)).collect();
                if (collectUa) {
                    SdkContext.getInstance().getSettings().setUserAgent(deviceInfo.getUserAgent());
                }

                deviceInfo.report();
            } catch (Throwable e) {

            }

        }
    }

    /**
     * Syncs all device ids only after privacy consent and when the config value is 1 (default 1).
     */
    public static void syncAllId(Context context) {
        if (GlobalSetting.isAgreePrivacyStrategy()) {
            if (SdkContext.getInstance().getConfigManager()
                    .getInt(Base64DecryptUtils.decrypt(new byte[] {}, 95), 1) == 1) {
                ((AllIdProvider) DeviceIdType.ALLID.getProvider()).sync(context, false);
            }

        }
    }

    /*
    判断是否执行操作
     */
    public static void runIfEnabled(Context context) {
        // Cache cleanup runs only when AppUtil.isHostPackage is true for this context.
        if (AppUtil.isHostPackage(context)) {
            (new CacheCleaner()).cleanCache();
        }

    }
}
