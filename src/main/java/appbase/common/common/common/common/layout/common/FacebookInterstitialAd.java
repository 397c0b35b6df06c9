/*
 * Reads the display's current width and height in pixels from the context's resources, afresh on
 * each call.
 */
package appbase.common.common.common.common.layout.common;

import android.content.Context;

/** Screen size in px for the interstitial templates. */
public class FacebookInterstitialAd {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
