/*
 * Tracks the SDK's screen state. The orientation is worked out from the app's current
 * configuration on each call, and the most recently registered Activity is kept in a weak
 * reference.
 */
package sdk.core.AdCallbacks.AdCallbacks.internal;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import java.lang.ref.WeakReference;

import app.launcher.AppGlobals;

/** The SDK's screen state: its screens follow the app's current orientation; the SDK screen on top is kept. */
public class SdkScreenState {
    private static final SdkScreenState INSTANCE = new SdkScreenState();
    /**
     * The reference is weak, so holding it here does not keep a finished Activity alive.
     */
    private WeakReference<Activity> currentActivity;

    public static SdkScreenState getInstance() {
        return INSTANCE;
    }

    /**
     * Maps the configuration onto ActivityInfo constants. ORIENTATION_LANDSCAPE gives
     * SCREEN_ORIENTATION_LANDSCAPE, and every other value gives SCREEN_ORIENTATION_PORTRAIT,
     * including portrait, undefined and square.
     */
    public int getOrientation() {
        int current = AppGlobals.getContext().getResources().getConfiguration().orientation;
        return current == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public void registerActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }
}
