/*
 * Reads the current display metrics from the context's resources. The Px methods return the same
 * values as the plain width and height getters.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;

/** Screen size in pixels and pixels to dp. */
public class ScreenUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidthPx(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeightPx(Context context) {
        return getScreenHeight(context);
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest value. For example, 300 px at density
     * 2.75 is 109.09, plus 0.5, which gives 109 dp.
     */
    public static int toDp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
