package appbase.common.common.common.common.layout.util;

import android.content.Context;

import adsdk.lib.core.internal.common.util.HostRuleParser;

public class DisplayUtils {
    public static int dpToPx(Context context, int dp) {
        return HostRuleParser.dpToPx(context, dp);
    }
}
