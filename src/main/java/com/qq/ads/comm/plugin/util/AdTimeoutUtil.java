/*
 * Looks up the timeout for an ad request of the given type and placement. Native and express
 * types, banner types and interstitial types each map to their own config key, which is read per
 * placement id from the SDK config manager with 50 passed as the default argument; every other ad
 * type gets 50 directly.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.core.SdkContext;

public class AdTimeoutUtil {
    public static int getAdTypeTimeout(AdType adType, String posId) {
        String configKey;
        int i = 50;
        switch (adType) {
            case NATIVEEXPRESSAD:
            case NATIVEUNIFIEDAD:
            case EXPRESS2:
                configKey = HexDecryptUtils.decrypt(new byte[] {}, 137);
                break;
            case UNIFIED_BANNER:
            case Banner2:
                configKey = Base64DecryptUtils.decrypt(new byte[] {}, 152);
                break;
            case UNIFIED_INTERSTITIAL:
            case INTERSTITIAL3:
                configKey = Base64DecryptUtils.decrypt(new byte[] {}, 116);
                break;
            default:
                // Types outside the three groups never reach the config lookup.
                return i;
        }
        i = SdkContext.getInstance().getConfigManager().getInt(configKey, posId, 50);
        return i;
    }
}
