/*
 * Treats a null, finishing or destroyed activity as finishing, so callers can skip UI work on it.
 */
package adsdk.lib.core.internal.common.util;

import android.app.Activity;

public class ActivityUtils {
    public static boolean isFinishing(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
