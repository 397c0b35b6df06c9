/*
 * Gives the current Activity through one shared instance. Each call reads it from
 * billing.ActivityHolder, which DeviceLifecycleHub updates when an Activity is created or resumed.
 */
package app.device.core.sdk.common;

import android.app.Activity;

import app.device.info.billing.ActivityHolder;

/** The current Activity (see app.device.info.DeviceLifecycleHub). */
public final class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        return ActivityHolder.getActivity();
    }
}
