/*
 * Reads an integer mode from the SDK config once, with 1 as the default, and caches it in a
 * volatile field. The two checks compare the cached mode against fixed pairs of values, so mode 2
 * satisfies both.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.HexDecryptUtils;

import com.qq.e.comm.plugin.core.SdkContext;

public class SdkModeUtils {
    public static volatile Integer sdkMode;

    public static int getMode() {
        if (sdkMode == null) {
            sdkMode = Integer.valueOf(SdkContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 55), 1));
        }
        return sdkMode.intValue();
    }

    public static boolean isModeTwoOrThree() {
        int mode = SdkModeUtils.getMode();
        return mode == 2 || mode == 3;
    }

    public static boolean isModeOneOrTwo() {
        int mode = SdkModeUtils.getMode();
        return mode == 2 || mode == 1;
    }
}
