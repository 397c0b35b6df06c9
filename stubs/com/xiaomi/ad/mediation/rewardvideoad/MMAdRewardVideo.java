// Stand-in for the Xiaomi mediation SDK's reward video loader (closed SDK, not in this project):
// a load hands back an ad on the main thread; no network is asked.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdRewardVideo {
    public final Application application;
    public final String tagId;

    public MMAdRewardVideo(Application application, String tagId) {
        this.application = application;
        this.tagId = tagId;
    }

    public void load(MMAdConfig config, final RewardVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (tagId == null || tagId.isEmpty()) {
                    listener.onRewardVideoAdLoadError(new MMAdError(-100, "no tag id"));
                } else {
                    listener.onRewardVideoAdLoaded(new MMRewardVideoAd(tagId));
                }
            }
        });
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
