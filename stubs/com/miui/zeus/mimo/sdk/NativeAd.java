// Stand-in for the MiMo ad SDK's public native-ad API (a closed ad SDK): its listeners, which the app hands in.
package com.miui.zeus.mimo.sdk;

public class NativeAd {
    public interface NativeAdLoadListener {
        void onAdLoadSuccess(adsdk.sdk.core.internal.common.ads.nativead.LoadedAd nativeAdData);

        void onAdLoadFailed(int code, String msg);
    }

    public interface NativeAdInteractionListener {
        void onAdClick();

        void onAdShow();
    }
}
