/*
 * Relays every application and activity lifecycle callback of the DeviceModuleLifecycle interface
 * to the DeviceLifecycleHub singleton, renaming each to the hub's matching method and passing the
 * arguments through unchanged. The class holds no fields, so any shared state lives in the hub.
 */
package app.device.info;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.razerdp.annotations.modules.ServiceImpl;

import app.device.lifecycle.activity.service.api.DeviceModuleLifecycle;

/**
 * Each method fetches the hub through getInstance at call time rather than caching it.
 */
@ServiceImpl
public class LifecycleServiceImpl implements DeviceModuleLifecycle {

    @Override
    public void onActivityNewIntent(Intent intent) {
        DeviceLifecycleHub.getInstance().activityOnNewIntent(intent);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        DeviceLifecycleHub.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        DeviceLifecycleHub.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Request code, result code and data go through as received, with no filtering here.
        DeviceLifecycleHub.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        DeviceLifecycleHub.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onApplicationAttachBaseContext(Application application, Context base) {
        DeviceLifecycleHub.getInstance().applicationAttachBaseContext(application, base);
    }

    @Override
    public void onApplicationCreated(Application application) {
        DeviceLifecycleHub.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onInit(Context context) {
        DeviceLifecycleHub.getInstance().init(context);
    }

    @Override
    public void ensureInstance() {
        // The returned hub is discarded; only the getInstance call itself matters here.
        DeviceLifecycleHub.getInstance();
    }
}
