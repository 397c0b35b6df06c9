// Stand-in for the Xiaomi mediation SDK's splash ad (closed SDK, not in this project). No ad network is
// reached, so a load has no ad to fill: after the request's timeout it calls back onError, as the SDK does
// when nothing arrives in time. Shown, clicked, dismissed and skipped come through `listener` of the `last`
// splash loaded (a test may call it).
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash {
    public final Activity activity;
    public final String tagId;
    public static MMAdSplash last;
    public SplashAdInteractionListener listener;

    public MMAdSplash(Activity activity, String tagId) {
        this.activity = activity;
        this.tagId = tagId;
    }

    public void load(MMAdConfig config, final SplashAdInteractionListener listener) {
        this.listener = listener;
        last = this;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MMAdSplash.this.listener == listener) {
                    MMAdSplash.this.listener = null;
                    listener.onError(new MMAdError(-300, "timeout, no ad"));
                }
            }
        }, config.splashAdTimeOut);
    }

    public interface SplashAdInteractionListener {
        void onAdShow();

        void onAdDismissed();

        void onAdSkip();

        void onAdClicked();

        void onError(MMAdError error);
    }
}
