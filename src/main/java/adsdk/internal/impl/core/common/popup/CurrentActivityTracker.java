package adsdk.internal.impl.core.common.popup;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import AdContainer.NativeAd2.core.ads.sdk.monitor.ActivityHolder;

/** Keeps the resumed Activity in ActivityHolder: the popup shows on it. */
public class CurrentActivityTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityResumed(Activity activity) {
        ActivityHolder.marketTypeValue().setActivity(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
