package adsdk.internal.common.base.module.util.ui;

import android.content.Context;

public class DimensionUtils {
    /** The screen width in px. */
    public static int dp(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** dp to px. */
    public static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
