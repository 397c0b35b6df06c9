package AdContainer.NativeAd2.sdk.core.common.util.helper;

import android.content.Context;

import AdContainer.NativeAd2.sdk.core.common.util.AdvertisingIdUtils;

/**
 * The device's advertising ids (AAID, VAID, OAID). They come from the system's id provider, which
 * AdvertisingIdUtils reads by reflection; where there is none, each id is "".
 */
public final class AdHelper {
    public static String readAaid(Context context) {
        return AdvertisingIdUtils.readProviderString(context);
    }

    public static String readVaid(Context context) {
        return AdvertisingIdUtils.readProviderString(context);
    }

    public static String readOaid(Context context) {
        return AdvertisingIdUtils.readProviderString(context);
    }
}
