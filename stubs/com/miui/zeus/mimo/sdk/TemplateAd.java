// Stand-in for the ad SDK's template ad listener (com.miui.zeus.mimo.sdk, not in this project).
package com.miui.zeus.mimo.sdk;

public class TemplateAd {
    public interface TemplateAdLoadListener {
        void onAdLoaded();

        void onAdLoadFailed(int code, String message);
    }

    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdRenderFailed(int code, String message);
    }
}
