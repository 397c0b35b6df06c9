/* Stand-in for the ad SDK plug-in's native express support check (outside code): on for a given position. */
package com.qq.e.comm.plugin.gdtnativead;

import android.text.TextUtils;

public class NativeExpressChecker {
    public static boolean isSupported(String posId) {
        return !TextUtils.isEmpty(posId);
    }
}
