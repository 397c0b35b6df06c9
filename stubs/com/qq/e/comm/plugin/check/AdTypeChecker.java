/* Stand-in for the ad SDK plug-in's ad type check (outside code): primary = splash, secondary = reward video. */
package com.qq.e.comm.plugin.check;

import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.model.AdItem;

public class AdTypeChecker {
    public static boolean isPrimaryType(AdItem item) {
        return item != null && item.getAdType() == AdType.SPLASH;
    }

    public static boolean isSecondaryType(AdItem item) {
        return item != null && (item.getAdType() == AdType.REWARDVIDEOAD || item.getAdType() == AdType.REWARDVIDEOAD2);
    }
}
