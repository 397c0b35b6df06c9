/* Stand-in for the ad SDK plug-in's splash check (outside code): the request's type is SPLASH. */
package com.qq.e.comm.plugin.splash;

import com.qq.e.comm.plugin.ad.AdDataInfo;
import com.qq.e.comm.plugin.ad.AdType;

public class SplashUtil {
    public static boolean isSplash(AdDataInfo adDataInfo) {
        return adDataInfo != null && adDataInfo.getAdType() == AdType.SPLASH.getCode();
    }
}
