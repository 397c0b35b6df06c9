package adsdk.lib.core.internal.common.util;

import android.content.Context;

/** Display helper of the banner template. */
public class HostRuleParser {
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
