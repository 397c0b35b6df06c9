/*
 * Routes ad requests to per-format agents that subclasses assign to the public fields, choosing
 * the agent by comparing the request's ad type string with decoded constants. Each of
 * clearTimeOutAd, loadAD, openAD and closeAD runs its own chain of type checks: a matched type
 * whose agent is null is dropped with no callback, and a type matching no branch is reported
 * through onAdError. loadAD is the one path that can defer work: it polls every two seconds while
 * the init agent exists but is not initialized, and otherwise waits delayLoadAdTime seconds before
 * dispatching. Subclasses supply getName and checkAD and set up the agents.
 */
package ad.control;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import AdContainer.NativeAd2.core.ads.sdk.monitor.ActivityHolder;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import ad.sdk.core.agent.BannerAgent;
import ad.sdk.core.agent.InitAgent;
import ad.sdk.core.agent.InterstitialAgent;
import ad.sdk.core.agent.MsgAgent;
import ad.sdk.core.agent.RewardVideoAgent;
import ad.sdk.core.agent.SplashAgent;
import ad.sdk.core.control.AdSourceInfo;
import sdk.core.ad.overlay.NativeAdItem;
import sdk.core.base.util.common.ThreadUtils;

public abstract class BaseAdAdapter {
    /**
     * Set in the constructor through getLogTag, so an override of getLogTag runs before the
     * subclass's own field initializers and sees their default values.
     */
    public String TAG ;
    /**
     * When null, loadAD treats the SDK as ready; when set, its initialized flag gates every load,
     * and openSplash hands it to the splash agent.
     */
    public InitAgent baseInitAgent ;
    public BannerAgent baseBannerAgent ;
    /**
     * Serves two interstitial type strings in each routing method, one for the regular calls and
     * one for the express variants.
     */
    public InterstitialAgent baseIntersitialAgent ;
    public RewardVideoAgent baseRewardVideoAgent ;
    public SplashAgent baseSplashAgent ;
    public MsgAgent baseMsgAgent ;
    /**
     * Measured in seconds, since loadAD multiplies it by 1000 before posting; 0 means dispatch at
     * once.
     */
    private int delayLoadAdTime ;

    public abstract String getName();

    public BaseAdAdapter(){
        this.TAG = getLogTag();
        this.delayLoadAdTime = 0;
    }

    public String getLogTag(){
        return  BaseAdAdapter.class.getSimpleName();
    }

    public abstract void checkAD(AdRequest activityHolder);

    /**
     * Lifecycle hooks are no-ops here; the default onBackPressed returns false.
     */
    public void onResume(){};
    public void onPause(){};
    public void onDestroy(){}
    public boolean onBackPressed(){ return false;}
    /**
     * Eight type strings map to the message agent, and the rest map to banner, interstitial (two
     * types), splash and reward video; each agent is given only the request's ad id.
     */
    public void clearTimeOutAd(AdRequest activityHolder){
        Logger2.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 105) + activityHolder.getAdType() );
        String adType = activityHolder.getAdType();
        if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 228))
                || adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 15))
                || adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 167))
                || adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 38))
                || adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 229))
                || adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 206))
                || adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 154))
                || adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 214))) {
            // Returning here skips onAdError, so a caller whose agent is missing gets no callback
            // at all.
            if(null == baseMsgAgent){
                return;
            }
            this.baseMsgAgent.clearTimeout(activityHolder.getAdId());
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 77))) {
            if(null == baseBannerAgent){
                return;
            }
            this.baseBannerAgent.clearTimeout(activityHolder.getAdId());
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 94))
                || adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 121))) {
            if(null == baseIntersitialAgent){
                return;
            }
            this.baseIntersitialAgent.clearTimeout(activityHolder.getAdId());
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 157))) {
            if(null == baseSplashAgent){
                return;
            }
            this.baseSplashAgent.clearTimeout(activityHolder.getAdId());
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 102))) {
            if(null == baseRewardVideoAgent){
                return;
            }
            this.baseRewardVideoAgent.clearTimeout(activityHolder.getAdId());
        } else {
            // Only a type matching no branch reaches this point; the first argument passed to
            // onAdError is always empty in this class.
            activityHolder.onAdError("",HexDecryptUtils.decrypt(new byte[]{}, 44));
        }
    }
    /**
     * Default does nothing, so a subclass that does not override it ignores the call.
     */
    public void loadAndShowAD(AdRequest activityHolder){}



    /**
     * Starts initialization only when an init agent exists and is not yet initialized. The
     * callback is an empty anonymous class, so completion is not signalled from here; pending
     * loadAD retries notice it by rechecking the initialized flag.
     */
    public void loadAdSource(AdSourceInfo adConfig){
        if(null != baseInitAgent && !baseInitAgent.initialized){
            baseInitAgent.init(adConfig, new InitAgent.InitCallback() {});
        }
    }

    public void loadAD(AdRequest activityHolder){
        Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 7) + activityHolder.getAdType() );
        String adType = activityHolder.getAdType();//If the SDK is not initialized or a load delay is set, retry later.
        // Example: init agent present but not initialized, so waitInit is true and loadAD runs
        // again after 2000 ms, rechecking both conditions. If it is initialized and
        // delayLoadAdTime is 3, dispatchAd runs after 3000 ms without a recheck.
        if( (null == baseInitAgent || baseInitAgent.initialized) &&  delayLoadAdTime == 0){
            this.dispatchAd(adType, activityHolder);
        }else{
            Logger2.debug(TAG, activityHolder.getAdName() + Base64DecryptUtils.decrypt(new byte[]{}, 130) + activityHolder.getAdType() );
            // Waiting for init takes priority over the load delay: once init finishes, the next
            // loadAD pass still applies the delay, so the total wait is the sum of the polls plus
            // the delay.
            boolean waitInit = null != baseInitAgent && !baseInitAgent.initialized;
            ThreadUtils.postDelayed(waitInit ? () -> { loadAD(activityHolder); } : () -> { dispatchAd(adType, activityHolder); }, waitInit ? 2000 : delayLoadAdTime * 1000);
        }
    }

    /**
     * Banner and splash agents receive the container; interstitial and reward video show from the
     * request alone.
     */
    public void openAD(AdRequest activityHolder, AdHost container){
        Logger2.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 160) + activityHolder.getAdType() );
        String adType = activityHolder.getAdType();
        // This first type is accepted but does nothing, and unlike an unknown type it raises no
        // error.
        if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 83))) {
            // This type has nothing to open here.
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 88))) {
            if(null == baseBannerAgent){
                return;
            }
            this.baseBannerAgent.showAd(activityHolder, container);
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 26))) {
            if(null == baseIntersitialAgent){
                return;
            }
            this.baseIntersitialAgent.showAd(activityHolder);
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 119))) {
            if(null == baseSplashAgent){
                return;
            }
            this.baseSplashAgent.showAd(activityHolder, container);
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 123))) {
            if(null == baseRewardVideoAgent){
                return;
            }
            this.baseRewardVideoAgent.showAd(activityHolder);
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 35))) {
            if(null == baseIntersitialAgent){
                return;
            }
            // The second interstitial type uses the express show path, matching loadExpressAd in
            // dispatchAd.
            this.baseIntersitialAgent.showExpressAd(activityHolder);
        } else {
            activityHolder.onAdError("",Base64DecryptUtils.decrypt(new byte[]{}, 158));
        }
    }

    /**
     * Same routing shape as openAD, but with no container; a request whose type is not listed here
     * gets an error rather than being ignored.
     */
    public void closeAD(AdRequest activityHolder){
        Logger2.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 125) + activityHolder.getAdType() );
        String adType = activityHolder.getAdType();
        if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 19))) {
            if(null == baseBannerAgent){
                return;
            }
            this.baseBannerAgent.closeAd(activityHolder);
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 75))) {
            if(null == baseIntersitialAgent){
                return;
            }
            this.baseIntersitialAgent.closeAd(activityHolder);
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 247))) {
            if(null == baseSplashAgent){
                return;
            }
            // The splash close call takes no request, unlike the other agents.
            this.baseSplashAgent.closeAd();
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 90))) {
            if(null == baseRewardVideoAgent){
                return;
            }
            this.baseRewardVideoAgent.closeAd(activityHolder);
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 60))) {
            if(null == baseIntersitialAgent){
                return;
            }
            this.baseIntersitialAgent.closeExpressAd(activityHolder);
        } else {
            activityHolder.onAdError("",HexDecryptUtils.decrypt(new byte[]{}, 216));
        }
    }

    public void openSplash(String mainActivity, String startActivity, String targetActivity, String entryActivity){
        if(null != baseSplashAgent){
            // The splash agent is given the current init agent just before opening, so it sees
            // whatever init agent the subclass has set by this point.
            baseSplashAgent.initAgent = baseInitAgent;
            baseSplashAgent.openSplash(mainActivity, startActivity, targetActivity, entryActivity);
        }else{
            // Without a splash agent the call only logs an error; no callback reaches the caller.
            Logger2.error(TAG, HexDecryptUtils.decrypt(new byte[]{}, 41));
        }
    }

    public boolean init(Activity currentActivity ){
        // Stores the activity in the holder returned by ActivityHolder.marketTypeValue(); the base
        // version always reports success.
        ActivityHolder.marketTypeValue().setActivity(currentActivity);
        return true;
    }

    /**
     * Application lifecycle hooks are empty by default for subclasses to override.
     */
    public void applicationOnCreate(Application mainApplication ){}
    public void applicationAttachBaseContext(Application mainApplication, Context context ){}

    /**
     * Default returns null, so callers must handle a missing native ad.
     */
    public NativeAdItem getNativeAd( AdRequest activityHolder ) {return null;}

    public int getDelayLoadAdTime() {
        return delayLoadAdTime;
    }

    /**
     * Affects only later loadAD calls; tasks already posted keep the delay they were scheduled
     * with.
     */
    public void setDelayLoadAdTime(int delayLoadAdTime) {
        this.delayLoadAdTime = delayLoadAdTime;
    }

    // Routes a load request to the agent that handles the given ad type.
    private void dispatchAd( String type, AdRequest activityHolder ){
        // Called only from loadAD, either at once or from a posted task. The message agent serves
        // five branches with different load methods (template, message, feed, a generic load for
        // two types, and draw), and the interstitial agent serves the regular and express types.
        if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 132))) {
            if(null == baseMsgAgent){
                return;
            }
            this.baseMsgAgent.loadTemplateAd(activityHolder);
        } else if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 200))) {
            if(null == baseBannerAgent){
                return;
            }
            this.baseBannerAgent.loadAd(activityHolder);
        } else if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 90))) {
            if(null == baseIntersitialAgent){
                return;
            }
            this.baseIntersitialAgent.loadAd(activityHolder);
        } else if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 231))) {
            if(null == baseSplashAgent){
                return;
            }
            this.baseSplashAgent.loadAd(activityHolder);
        } else if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 68))) {
            if(null == baseMsgAgent){
                return;
            }
            this.baseMsgAgent.loadMsgAd(activityHolder);
        } else if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 72))) {
            if(null == baseMsgAgent){
                return;
            }
            this.baseMsgAgent.loadFeedAd(activityHolder);
        } else if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 76))
                || type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 234))) {
            if(null == baseMsgAgent){
                return;
            }
            this.baseMsgAgent.loadAd(activityHolder);
        } else if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 62))) {
            if(null == baseRewardVideoAgent){
                return;
            }
            this.baseRewardVideoAgent.loadAd(activityHolder);
        } else if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 185))) {
            if(null == baseMsgAgent){
                return;
            }
            this.baseMsgAgent.loadDrawAd(activityHolder);
        } else if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 174))) {
            if(null == baseIntersitialAgent){
                return;
            }
            this.baseIntersitialAgent.loadExpressAd(activityHolder);
        } else {
            // An unmatched type fails here even after a deferred wait, so the error can arrive
            // seconds after loadAD returned.
            activityHolder.onAdError("",HexDecryptUtils.decrypt(new byte[]{}, 174));
        }
    }
}
