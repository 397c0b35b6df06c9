/*
 * Receives ad load results, either one native ad object or a list of ad info records.
 */
package AdContainer.app.sdk.ads.internal.network;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import AdContainer.app.sdk.ads.internal.common.ad.NativeAd2;

public interface AdCallback {
    void onNativeAdLoaded(NativeAd2 nativeAd);
    void onAdsLoaded(List<BaseAdInfo> adInfos);
}
