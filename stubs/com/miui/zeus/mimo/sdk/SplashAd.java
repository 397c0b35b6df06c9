// Stand-in for the ad SDK's splash ad listener (com.miui.zeus.mimo.sdk, not in this project).
package com.miui.zeus.mimo.sdk;

public class SplashAd {
    public interface SplashAdListener {
        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdLoadFailed(int code, String message);

        void onAdRenderFailed();
    }
}
