/* Stand-in for the ad SDK plug-in's interstitial (v3) support check (outside code): on for a given position. */
package com.qq.e.comm.plugin.intersitial3;

import android.text.TextUtils;

public class InterstitialUtil {
    public static boolean isSupported(String posId) {
        return !TextUtils.isEmpty(posId);
    }
}
