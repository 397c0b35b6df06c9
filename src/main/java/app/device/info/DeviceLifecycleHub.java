/*
 * Receives the host's application and activity lifecycle calls and records the current Activity in
 * the monitor-side ActivityHolder, where billing.ActivityHolder and ActivityTracker read it.
 * Create and resume each store the given Activity, so the holder tracks the latest one created or
 * resumed. Pause does not clear it, so a paused Activity stays current until another one is
 * created or resumed.
 */
package app.device.info;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import AdContainer.NativeAd2.core.ads.sdk.monitor.ActivityHolder;

/** The device module's hub: keeps the current Activity for the device parts (payment limit, dialogs). */
public class DeviceLifecycleHub {
    private static final DeviceLifecycleHub INSTANCE = new DeviceLifecycleHub();

    public static DeviceLifecycleHub getInstance() {
        return INSTANCE;
    }

    public void activityOnCreate(Activity activity) {
        ActivityHolder.marketTypeValue().setActivity(activity);
    }

    public void activityOnResume(Activity activity) {
        ActivityHolder.marketTypeValue().setActivity(activity);
    }

    public void activityOnPause(Activity activity) {
    }

    public void activityOnNewIntent(Intent intent) {
    }

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void applicationAttachBaseContext(Application application, Context base) {
    }

    public void applicationOnCreate(Application application) {
    }

    public void init(Context context) {
    }
}
