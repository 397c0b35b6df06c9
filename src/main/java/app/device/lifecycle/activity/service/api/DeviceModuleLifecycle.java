/*
 * Contract through which the host forwards Application start-up and Activity lifecycle events to
 * the device module. The method names mirror DeviceLifecycleHub's hooks, though that class does
 * not declare this interface.
 */
package app.device.lifecycle.activity.service.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

/** The device module's start-up and activity lifecycle hooks. */
public interface DeviceModuleLifecycle {
    void onActivityNewIntent(Intent intent);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onActivityCreated(Activity activity);

    void onApplicationAttachBaseContext(Application application, Context base);

    void onApplicationCreated(Application application);

    void onInit(Context context);

    void ensureInstance();
}
