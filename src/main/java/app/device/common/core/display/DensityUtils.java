package app.device.common.core.display;

import android.content.Context;

import AdContainer.core.core.core.core.helper.core.SystemInfoUtils;

/** dp to pixels on the context's display. */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return SystemInfoUtils.dpToPx(context, dp);
    }
}
