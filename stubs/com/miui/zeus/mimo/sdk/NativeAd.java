// Stand-in for the ad SDK's native ad listener (com.miui.zeus.mimo.sdk, not in this project).
package com.miui.zeus.mimo.sdk;

public class NativeAd {
    public interface NativeAdInteractionListener {
        void onAdClick();

        void onAdShow();
    }
}
