/*
 * Loads and shows rewarded video ads through the mediation SDK, keeping loaded ads in adMap by
 * request id. load builds an orientation-sized MMAdConfig with reward settings, stores the loaded
 * ad and tells the request it is loaded and ready; show looks the ad up, attaches a listener and
 * shows it on the current Activity. The listener sets rewarded on video complete or reward, and on
 * close release reports either the reward or a failure, then the dismissal, and drops the map
 * entry. rewarded is one field for the whole handler, reset at each show.
 */
package ad.fullscreen;

import android.app.Activity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ad.control.AdHost;
import ad.control.AdRequest;
import AdContainer.NativeAd2.core.ads.sdk.monitor.ActivityHolder;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import ad.core.platform.app.screen.ScreenConfig;

public class RewardVideoAdHandler {
    /**
     * Prefix added to every log message of this handler.
     */
    public String info = HexDecryptUtils.decrypt(new byte[]{}, 65);
    /**
     * An entry is put on load success; destroy stores null for the key instead of removing it, and
     * show treats that null the same as no ad.
     */
    public HashMap<Integer, MMRewardVideoAd> adMap = new HashMap<>();
    /**
     * Set by the video-complete and reward events and read when the ad closes; shared by all
     * requests of this handler.
     */
    public boolean rewarded;

    /**
     * A null request is ignored. Otherwise the request hears either rewarded (its onFinished) or a
     * failure, and then dismissed (its onClosed), in that order.
     */
    public void release(AdRequest AdListener) {
        if (AdListener != null) {
            if (rewarded) {
                AdListener.notifyRewarded();
            } else {
                String errorType = HexDecryptUtils.decrypt(new byte[]{}, 25);
                String errorCode = Base64DecryptUtils.decrypt(new byte[]{}, 206);
                String errorMessage = "";
                String error = "";
                // Passed positionally into notifyFailed's stage, type, code and message.
                AdListener.notifyFailed(errorType, errorCode, errorMessage, error);
            }
            String info = this.info + Base64DecryptUtils.decrypt(new byte[]{}, 153) + rewarded;
            Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 24), info);
            AdListener.notifyDismissed();
            // Entries are dropped through the iterator so the map is not changed under the loop;
            // since keys are unique at most one entry matches. The ad object is removed without
            // being destroyed.
            if (adMap != null && adMap.size() > 0) {
                Iterator<Map.Entry<Integer, MMRewardVideoAd>> iterator = adMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, MMRewardVideoAd> entry = iterator.next();
                    int curId = entry.getKey();
                    int requestId = AdListener.getAdId();
                    if (curId == requestId) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Always returns true, whatever the arguments.
     */
    public boolean isValid(String... str) {
        return true;
    }

    public void show(final AdRequest AdListener, AdHost host) {
        // Null when load never succeeded for this id, the entry was released, or destroy stored
        // null for it.
        final MMRewardVideoAd rewardVideoAd = adMap.get(AdListener.getAdId());
        // The Activity comes from ActivityHolder, not from the host argument.
        Activity mContext = ActivityHolder.marketTypeValue().getActivity();
        if (mContext == null) {
            String info = this.info + Base64DecryptUtils.decrypt(new byte[]{}, 62);
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 153), info);
            AdListener.notifyFailed(Base64DecryptUtils.decrypt(new byte[]{}, 236), Base64DecryptUtils.decrypt(new byte[]{}, 242), "", "");
            return;
        }
        if (rewardVideoAd != null) {
            // Cleared before each show, so a close reports a reward only if this show's video
            // completed or granted one.
            rewarded = false;
            rewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {

                @Override
                public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                    String info = RewardVideoAdHandler.this.info + Base64DecryptUtils.decrypt(new byte[]{}, 27);
                    Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 252), info);
                    AdListener.notifyShown();
                    RewardVideoManager.destroy(AdListener);
                }

                @Override
                public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                    String info = RewardVideoAdHandler.this.info + HexDecryptUtils.decrypt(new byte[]{}, 139) + mmAdError.errorCode + Base64DecryptUtils.decrypt(new byte[]{}, 190) + mmAdError.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{}, 235) + mmAdError.errorMessage;
                    Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 64), info);
                    String errorCode = mmAdError.errorCode + "";
                    String errorMessage = Base64DecryptUtils.decrypt(new byte[]{}, 241) + mmAdError.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{}, 245) + mmAdError.errorMessage;
                    // A show error reports a failure with the int code as text but leaves the
                    // entry in adMap; release still runs only on close.
                    AdListener.notifyFailed(Base64DecryptUtils.decrypt(new byte[]{}, 180), "", errorCode, errorMessage);
                }

                @Override
                public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                    String info = RewardVideoAdHandler.this.info + HexDecryptUtils.decrypt(new byte[]{}, 25);
                    Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 254), info);
                    AdListener.notifyClicked();
                }

                @Override
                public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                    String info = RewardVideoAdHandler.this.info + Base64DecryptUtils.decrypt(new byte[]{}, 198);
                    Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 81), info);
                    // Finishing the video counts as earning the reward, the same as an explicit
                    // reward event.
                    rewarded = true;
                }

                @Override
                public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                    String info = RewardVideoAdHandler.this.info + Base64DecryptUtils.decrypt(new byte[]{}, 130);
                    Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 37), info);
                    // Closing is what settles the outcome: release reports rewarded or failed,
                    // then dismissed.
                    release(AdListener);
                }

                @Override
                public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                    String info = RewardVideoAdHandler.this.info + Base64DecryptUtils.decrypt(new byte[]{}, 6);
                    Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 228), info);
                    rewarded = true;
                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                    // A skip does not set rewarded, so skipping and closing reports a failure
                    // unless a reward or completion came first.
                    String info = RewardVideoAdHandler.this.info + Base64DecryptUtils.decrypt(new byte[]{}, 193);
                    Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 245), info);
                }
            });

            rewardVideoAd.showAd(mContext);
        } else {
            String info = this.info + HexDecryptUtils.decrypt(new byte[]{}, 227);
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 30), info);
            AdListener.notifyFailed(HexDecryptUtils.decrypt(new byte[]{}, 110), HexDecryptUtils.decrypt(new byte[]{}, 125), "", "");
        }
    }

    /**
     * Storing null keeps the key in adMap, and show then finds no ad for it; a null request or an
     * SDK exception ends in the empty catch.
     */
    public void destroy(AdRequest AdListener) {
        try {
            int AdId = AdListener.getAdId();
            MMRewardVideoAd rewardVideoAd = adMap.get(AdId);
            if (rewardVideoAd != null) {
                adMap.put(AdId, null);
                rewardVideoAd.destroy();
            }
        } catch (Exception e) {

        }
    }

    public void load(final AdRequest AdListener) {
        final Activity mContext = ActivityHolder.marketTypeValue().getActivity();
        if (mContext == null) {
            String info = this.info + Base64DecryptUtils.decrypt(new byte[]{}, 110);
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 227), info);
            AdListener.notifyFailed(HexDecryptUtils.decrypt(new byte[]{}, 249), HexDecryptUtils.decrypt(new byte[]{}, 135), "", "");
            return;
        }
        // A new SDK loader per load, on the Application context with the request's slot id
        // (getPlacementId returns slotId).
        MMAdRewardVideo rewardVideoAd = new MMAdRewardVideo(mContext.getApplication(), AdListener.getPlacementId());
        String info = this.info + HexDecryptUtils.decrypt(new byte[]{}, 112);
        Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 91), info);
        MMAdConfig mAdConfig = new MMAdConfig();
        // These portrait sizes are overwritten by both orientation branches below; rewardCount
        // asks for 5 of the reward.
        mAdConfig.imageWidth = 1080;
        mAdConfig.imageHeight = 1920;
        mAdConfig.rewardCount = 5;
        mAdConfig.rewardName = HexDecryptUtils.decrypt(new byte[]{}, 38);
        mAdConfig.userId = HexDecryptUtils.decrypt(new byte[]{}, 160);
        // ScreenConfig reports 0 for landscape, so landscape asks for a horizontal 1920 by 1080
        // video, anything else a vertical 1080 by 1920 one.
        final boolean isHorizontal = ScreenConfig.getInstance().getOrientation() == 0;

        if (isHorizontal) {
            mAdConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            mAdConfig.imageHeight = 1080;
            mAdConfig.imageWidth = 1920;
            mAdConfig.viewWidth = 1920;
            mAdConfig.viewHeight = 1080;
        } else {
            mAdConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            mAdConfig.imageHeight = 1920;
            mAdConfig.imageWidth = 1080;
            mAdConfig.viewWidth = 1080;
            mAdConfig.viewHeight = 1920;
        }
        // The ad is given the Activity to open over.
        mAdConfig.setRewardVideoActivity(mContext);
        rewardVideoAd.load(mAdConfig, new MMAdRewardVideo.RewardVideoAdListener() {

            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                String info = RewardVideoAdHandler.this.info + HexDecryptUtils.decrypt(new byte[]{}, 6);
                Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 52), info);
                // Replaces any earlier entry for the same id; the ad must be stored before loaded
                // and ready are sent, so a show triggered by those events can find it.
                adMap.put(AdListener.getAdId(), mmRewardVideoAd);
                AdListener.notifyLoaded();
                AdListener.notifyReady();
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                String info = RewardVideoAdHandler.this.info + HexDecryptUtils.decrypt(new byte[]{}, 215) + mmAdError.errorCode + HexDecryptUtils.decrypt(new byte[]{}, 2) + mmAdError.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{}, 232) + mmAdError.errorMessage;
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 35), info);
                String errorCode = mmAdError.errorCode + "";
                String errorMessage = HexDecryptUtils.decrypt(new byte[]{}, 215) + mmAdError.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{}, 17) + mmAdError.errorMessage;
                // Nothing is stored, so a later show for this id takes the no-ad branch.
                AdListener.notifyLoadFailed(Base64DecryptUtils.decrypt(new byte[]{}, 146), "", errorCode, errorMessage);
            }
        });
    }

    /**
     * Returns the live map itself, so changes made through it affect this handler.
     */
    public static HashMap getAdMap(RewardVideoAdHandler reward_adt) {
        return reward_adt.adMap;
    }

    public static String getInfo(RewardVideoAdHandler reward_adt) {
        return reward_adt.info;
    }

    /**
     * Returns the value it set, for example setRewarded(handler, true) returns true.
     */
    public static boolean setRewarded(RewardVideoAdHandler reward_adt, boolean z10) {
        reward_adt.rewarded = z10;
        return z10;
    }
}
