package ad.control.core.common.view;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenUtils {
    /** The banner's width in pixels for a width in dp, at most the screen's width. */
    public static int getBannerWidth(Activity activity, int widthDp) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, Math.round(widthDp * metrics.density));
    }
}
