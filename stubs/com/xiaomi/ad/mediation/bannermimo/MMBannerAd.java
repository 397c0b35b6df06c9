// Stand-in for the Xiaomi mediation SDK's loaded banner (closed SDK, not in this project): show puts a plain
// view of the requested size in the banner container and calls back shown; clicks and closes come through
// `listener` (a test may call it).
package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;

public class MMBannerAd {
    public final MMAdConfig config;
    public AdBannerActionListener listener;

    public MMBannerAd(MMAdConfig config) {
        this.config = config;
    }

    public void show(AdBannerActionListener listener) {
        this.listener = listener;
        if (config.bannerContainer == null) {
            listener.onAdRenderFail(-1, "no container");
            return;
        }
        View view = new View(config.bannerContainer.getContext());
        view.setBackgroundColor(Color.DKGRAY);
        config.bannerContainer.addView(view, new FrameLayout.LayoutParams(config.viewWidth, config.viewHeight));
        listener.onAdShow();
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);

        void onAdClicked();
    }
}
