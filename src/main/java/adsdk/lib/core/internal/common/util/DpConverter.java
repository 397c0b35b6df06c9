package adsdk.lib.core.internal.common.util;

import android.content.Context;

/** Display helper of the banner template. */
public class DpConverter {
    public static int dpToPx(Context context, float dp) {
        return AdContainer.core.core.core.core.helper.core.SystemInfoUtils.dpToPx(context, dp);
    }
}
