/*
 * Holds one Activity through a weak reference in a single shared instance, so code can fetch the
 * current activity without keeping it alive.
 */
package AdContainer.NativeAd2.core.ads.sdk.monitor;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class ActivityHolder {
    public WeakReference<Activity> ref;

    public ActivityHolder() {
    }

    public static ActivityHolder marketTypeValue() {
        return Holder.getInstance();
    }

    public Activity getActivity() {
        return ref != null ? ref.get() : null;
    }

    public void setActivity(Activity activity) {
        Activity ac = getActivity();
        // Rewraps only when nothing is held or the activity differs; passing null then clears it.
        if (ac == null || ac != activity) {
            ref = new WeakReference<Activity>(activity);
        }
    }

    public static class Holder {
        public final static ActivityHolder INSTANCE = new ActivityHolder();

        public static ActivityHolder getInstance() {
            return INSTANCE;
        }
    }
}
