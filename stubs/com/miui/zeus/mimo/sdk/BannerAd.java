// Stand-in for the MiMo ad SDK's public banner API (a closed ad SDK): its listener, which the app hands in.
package com.miui.zeus.mimo.sdk;

public class BannerAd {
    public interface BannerInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdDismiss();

        void onRenderSuccess();

        void onRenderFail(int code, String msg);
    }
}
