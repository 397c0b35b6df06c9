package app.device.common.core.display;

import android.content.Context;

import AdContainer.core.core.core.core.helper.core.HostRuleParser;

/** dp to pixels on the context's display. */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return HostRuleParser.dpToPx(context, dp);
    }
}
