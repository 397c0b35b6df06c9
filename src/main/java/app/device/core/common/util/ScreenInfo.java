/*
 * Wraps the DisplayMetrics of an Activity's resources, taken once by of(); getWidthPixels reads
 * widthPixels from that object on each call, in pixels, not dp.
 */
package app.device.core.common.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/** Screen size of an Activity's display. */
public final class ScreenInfo {
    private final DisplayMetrics metrics;

    private ScreenInfo(DisplayMetrics metrics) {
        this.metrics = metrics;
    }

    public static ScreenInfo of(Activity activity) {
        return new ScreenInfo(activity.getResources().getDisplayMetrics());
    }

    public int getWidthPixels() {
        return metrics.widthPixels;
    }
}
