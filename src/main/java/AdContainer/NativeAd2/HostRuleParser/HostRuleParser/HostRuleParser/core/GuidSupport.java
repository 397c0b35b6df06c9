package AdContainer.NativeAd2.HostRuleParser.HostRuleParser.HostRuleParser.core;

import android.text.TextUtils;

/** Whether analytics events can carry the device's advertising id (GUID) instead of the default id. */
public final class GuidSupport {
    public static boolean isGuidSupported() {
        return !TextUtils.isEmpty(AdContainer.NativeAd2.sdk.core.common.util.AdvertisingIdUtils.getOaid(AppContextProvider.getContext()));
    }
}
