/*
 * Converts sizes for layout: one overload gives the display width in pixels, and the other turns
 * dp into px through SystemInfoUtils.
 */
package adsdk.internal.common.base.module.util.ui;

import android.content.Context;

import AdContainer.core.core.core.core.helper.core.SystemInfoUtils;

public class DimensionUtils {
    /** The screen width in px. */
    public static int dp(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** dp to px. */
    public static int dp(Context context, float dp) {
        return SystemInfoUtils.dpToPx(context, dp);
    }
}
