package adsdk.sdk.core.internal.common.network;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import AdContainer.NativeAd2.HostRuleParser.HostRuleParser.HostRuleParser.core.error.AdErrorInfo;

/** Answer of an ad request: the ads served, or the error. */
public interface AdLoadCallback {
    void onAdLoaded(List<BaseAdInfo> list);

    void onAdLoadFailed(AdErrorInfo error);
}
