/* Stand-in for the ad SDK plug-in's ad types (outside code; the one AdType, also named under constant/ and adtype/). */
package com.qq.e.comm.plugin.ad;

public enum AdType {
    SPLASH(1), REWARDVIDEOAD(2), REWARDVIDEOAD2(3), UNIFIED_INTERSTITIAL_FULLSCREEN(4), INTERSTITIAL3_FULL(5),
    UNIFIED_INTERSTITIAL(6), INTERSTITIAL3(7), UNIFIED_BANNER(8), Banner2(9), NATIVEUNIFIEDAD(10),
    NATIVEEXPRESSAD(11), EXPRESS2(12);

    public final int code;

    AdType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
