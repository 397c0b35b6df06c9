/* Stand-in for the ad SDK plug-in's interstitial support check (outside code): on for a given position. */
package com.qq.e.comm.plugin.intersitial2;

import android.text.TextUtils;

public class InterstitialChecker {
    public static boolean isSupported(String posId) {
        return !TextUtils.isEmpty(posId);
    }
}
