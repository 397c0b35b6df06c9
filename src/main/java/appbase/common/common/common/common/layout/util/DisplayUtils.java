/*
 * Converts density-independent pixels to pixels for a context by handing the work to DpConverter.
 */
package appbase.common.common.common.common.layout.util;

import android.content.Context;

import adsdk.lib.core.internal.common.util.DpConverter;

public class DisplayUtils {
    public static int dpToPx(Context context, int dp) {
        return DpConverter.dpToPx(context, dp);
    }
}
