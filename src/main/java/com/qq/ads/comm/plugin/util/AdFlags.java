/*
 * Builds an int bitmask of ad-request capability bits from config switches, device state and the
 * ad's own data. buildPosFlags makes the per-position base mask. buildAdFlags and
 * buildFlagsWithUser each start from that base and OR in further bits. isSpecialAdType fills the
 * shared ids set from config on its first call and reuses it on every later call.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.plugin.ad.AdType;

import java.util.HashSet;

public class AdFlags {
    // Ad types read lazily from the config on first use
    public static HashSet<Integer> ids;

    /**
     * Bit 1 needs a config switch (default 1) to be on, plus either a second switch equal to 1 or
     * a matching device mode. Bit 2 comes from the ad's feature flag and bit 64 from
     * isSpecialAdType. Bit 2048 is added only when the ad is a splash ad and isExtraValueSet
     * holds; otherwise the method returns early without it.
     */
    public static int buildAdFlags(com.qq.e.comm.plugin.ad.AdDataInfo adInfo) {
        int result;
        int forced = 0;
        int flags = buildPosFlags(adInfo.getPosId());
        if (com.qq.e.comm.plugin.core.SdkContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 141), 0) == 1) {
            forced = 1;
        }
        if (com.qq.e.comm.plugin.core.SdkContext.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 18), 1) == 1 && (forced != 0 || Base64DecryptUtils.decrypt(new byte[]{}, 238).equals(com.qq.e.comm.plugin.core.SdkContext.getInstance().getDeviceInfo().getMode()))) {
            flags |= 1;
        }
        if (adInfo.isFeatureEnabled()) {
            flags |= 2;
        }
        if (isSpecialAdType(adInfo.getAdType())) {
            flags |= 64;
        }
        if (!com.qq.e.comm.plugin.splash.SplashUtil.isSplash(adInfo) || !isExtraValueSet()) {
            return flags;
        }
        result = flags | 2048;
        return result;
    }

    public static int buildPosFlags(String str) {
        // 188 and 60 differ only in bit 128, so isPosAllowed controls just that bit. Allowed with
        // no optional support gives 188|512|1024|8192|16384 = 26300; not allowed gives 26172.
        int flags = (isPosAllowed(str) ? 188 : 60) | 512 | 1024;
        if (com.qq.e.comm.plugin.intersitial3.InterstitialUtil.isSupported(str)) {
            flags |= 4096;
        }
        flags = flags | 8192 | 16384;
        if (com.qq.e.comm.plugin.sdk.SdkInfo.isAvailable(true)) {
            flags |= 32768;
        }
        return com.qq.e.comm.plugin.env.EnvUtil.isSupported(com.qq.e.comm.plugin.core.SdkContext.getInstance().getContext()) ? flags | 65536 : flags;
    }

    public static boolean isExtraValueSet() {
        // equals is called on the fixed string, so a missing entry compares with null and counts
        // as set.
        return !HexDecryptUtils.decrypt(new byte[]{}, 197).equals(GlobalSetting.getExtraUserData().get(HexDecryptUtils.decrypt(new byte[]{}, 236)));
    }

    public static boolean isSpecialAdType(int adType) {
        String[] parts;
        if (ids == null) {
            ids = new HashSet<>();
            try {
                // Parsing stops at the first token that is not an integer; ids added before that
                // token are kept and the rest are lost.
                parts = com.qq.e.comm.plugin.core.SdkContext.getInstance().getConfig().getString(HexDecryptUtils.decrypt(new byte[]{}, 29), HexDecryptUtils.decrypt(new byte[]{}, 88)).split(Base64DecryptUtils.decrypt(new byte[]{}, 14));
                for (String str : parts) {
                    ids.add(Integer.valueOf(Integer.parseInt(str)));
                }
            } catch (Exception e) {
                Logger.error(e.getMessage(), e);
            }
        }
        if (!ids.isEmpty() && ids.contains(Integer.valueOf(adType))) {
            return true;
        }
        // These six built-in codes count as special whatever the config list holds.
        if (AdType.EXPRESS2.getCode() == adType || AdType.NATIVEUNIFIEDAD.getCode() == adType || AdType.UNIFIED_INTERSTITIAL_FULLSCREEN.getCode() == adType || AdType.INTERSTITIAL3_FULL.getCode() == adType || AdType.REWARDVIDEOAD.getCode() == adType || AdType.REWARDVIDEOAD2.getCode() == adType) {
            return true;
        }
        return false;
    }

    /**
     * Unlike buildAdFlags, bit 1 depends only on the device mode, bit 64 is always set, and bit
     * 2048 ignores whether the ad is a splash ad.
     */
    public static int buildFlagsWithUser(String str) {
        int result;
        int flags = buildPosFlags(str);
        if (HexDecryptUtils.decrypt(new byte[]{}, 235).equals(com.qq.e.comm.plugin.core.SdkContext.getInstance().getDeviceInfo().getMode())) {
            flags |= 1;
        }
        int extended = flags | 64;
        if (isExtraValueSet()) {
            result = extended | 2048;
        } else {
            result = extended;
        }
        return result;
    }

    public static boolean isPosAllowed(String str) {
        // The per-position value defaults to 1, so a position with no entry is allowed.
        return com.qq.e.comm.plugin.core.SdkContext.getInstance().getConfig().getPosInt(Base64DecryptUtils.decrypt(new byte[]{}, 131), str, 1) == 1;
    }
}
