/*
 * Owns one instance of each of four service modules and drives them in a fixed order. It warms
 * them up and loads rule config in attachBaseContext, initialises them in onCreate, then registers
 * itself so activity create, resume, pause and destroy reach them. It also reports start-up stages
 * 1 to 3 and hands the time hosts to AdInitTask before starting it.
 */
package app.sdk.launch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.yh.xxpsd.mig.R;

import app.analytics.base.AnalyticsServiceImpl;
import app.analytics.core.config.rules.RuleConfig;
import app.clock.AdInitTask;
import app.sdk.api.SdkServiceImpl;
import app.sdk.launch.startup.stats.StartupStatsReporter;

/**
 * The loader of the app's @ServiceImpl modules: the start hands it the Application's attachBaseContext and
 * onCreate; it starts each module and forwards the activity lifecycle to them.
 */
public final class ServiceModules implements Application.ActivityLifecycleCallbacks {
    private static final ServiceModules INSTANCE = new ServiceModules();

    private final AnalyticsServiceImpl analytics = new AnalyticsServiceImpl();
    private final app.cache.store.LifecycleServiceImpl playTime = new app.cache.store.LifecycleServiceImpl();
    private final app.device.info.LifecycleServiceImpl device = new app.device.info.LifecycleServiceImpl();
    private final SdkServiceImpl sdk = new SdkServiceImpl();

    public static ServiceModules getInstance() {
        return INSTANCE;
    }

    /**
     * Order matters here. The modules are warmed up and the SDK preloaded first, then the rule
     * config is loaded from the application, and only then does each module get attachBaseContext.
     */
    public void attachBaseContext(Application application, Context base) {
        analytics.warmUp();
        playTime.warmUp();
        device.ensureInstance();
        sdk.preload();
        RuleConfig.getInstance().load(application);
        analytics.applicationAttachBaseContext(application, base);
        playTime.applicationAttachBaseContext(application, base);
        device.onApplicationAttachBaseContext(application, base);
    }

    public void onCreate(Application application) {
        // Stage 1 is reported before anything else in onCreate, so it fixes the start time that
        // later stages and SecondsSinceStart measure from.
        StartupStatsReporter.reportStage(1);
        // Registering here is what makes the activity callbacks below reach the modules at all.
        application.registerActivityLifecycleCallbacks(this);
        analytics.applicationOnCreate(application);
        playTime.applicationOnCreate(application);
        device.onApplicationCreated(application);
        analytics.onInit(application);
        playTime.init(application);
        device.onInit(application);
        sdk.init2(application);
        // The hosts must be set before start(), which is the call that starts AdInitTask.
        AdInitTask.getInstance().hosts = application.getResources().getStringArray(R.array.time_hosts);
        AdInitTask.getInstance().start();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // reportStage ignores stages it has already passed, so only the first activity creation
        // sends stage 2.
        StartupStatsReporter.reportStage(2);
        analytics.onActivityCreate(activity);
        playTime.onActivityCreate(activity);
        device.onActivityCreated(activity);
        sdk.onActivityCreate(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        StartupStatsReporter.reportStage(3);
        analytics.onActivityResume(activity);
        playTime.onActivityResume(activity);
        device.onActivityResumed(activity);
        sdk.onActivityResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        analytics.onActivityPause(activity);
        playTime.onActivityPause(activity);
        device.onActivityPaused(activity);
        sdk.onActivityPause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * Only the play-time module gets destroy events; the other modules are told nothing.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        playTime.onActivityDestroy(activity);
    }
}
