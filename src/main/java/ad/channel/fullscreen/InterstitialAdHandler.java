/*
 * Loads and shows full-screen interstitial ads through the mediation SDK, keyed by request id.
 * load builds an MMAdConfig sized to the screen orientation and loads against the request's tag
 * id; on success it stores the ad in ads and tells the request it is loaded and ready. showAd
 * later takes that stored ad, attaches an interaction listener and shows it half a second later,
 * so load must have succeeded for the same id first or showAd reports a failure. Closing, render
 * failure, destroyAd and release each remove the ad from ads and destroy it.
 */
package ad.channel.fullscreen;

import android.app.Activity;
import android.util.SparseArray;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import ad.control.AdHost;
import ad.control.AdRequest;
import ad.control.AdViewLookup;
import ad.core.base.track.impression.ImpressionTracker;
import ad.core.platform.app.screen.ScreenConfig;
import sdk.core.base.util.common.ThreadUtils;

public class InterstitialAdHandler {
    /**
     * Loaded ads by request id. An entry is put only by a successful load and removed on close,
     * render failure, destroyAd or release.
     */
    public SparseArray<MMFullScreenInterstitialAd> ads = new SparseArray<>();
    /**
     * Shared by every ad of this handler, not kept per request: cleared when a show starts and set
     * on onAdShown, so a close counts as finished only after a shown event.
     */
    public boolean exitOnClose;

    /**
     * Always returns true, whatever the arguments.
     */
    public boolean validate(String... args) {
        return true;
    }

    /**
     * 显示广告
     *
     * @param request     广告请求数据
     * @param adContainer 广告容器
     */
    public void showAd(final AdRequest request, final AdHost adContainer) {
        String log = HexDecryptUtils.decrypt(new byte[]{}, 133) + request.getId();
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 112), log);

        // Null when load never succeeded for this id or the ad was already removed by a close,
        // failure or destroy.
        final MMFullScreenInterstitialAd ad = ads.get(request.getId());

        // With no Activity the show fails but the stored ad stays in ads, so a later showAd for
        // the same id can still use it.
        if (adContainer.getActivity() == null) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 209), HexDecryptUtils.decrypt(new byte[]{}, 217));
            request.onFailed(Base64DecryptUtils.decrypt(new byte[]{}, 29), HexDecryptUtils.decrypt(new byte[]{}, 145), "", "");
        } else if (ad != null && adContainer.getActivity() != null) {
            // Reset before showing so that a close arriving before onAdShown reports only closed,
            // not finished.
            exitOnClose = false;

            ad.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {

                @Override
                public void onAdClicked(MMFullScreenInterstitialAd ad) {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 191), Base64DecryptUtils.decrypt(new byte[]{}, 12));
                    request.onClicked();
                }

                @Override
                public void onAdClosed(MMFullScreenInterstitialAd ad) {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 81), Base64DecryptUtils.decrypt(new byte[]{}, 136));

                    // Set only by onAdShown, so the request hears finished and then closed; a
                    // close without a shown event gives closed alone.
                    if (exitOnClose) {
                        request.onFinished();
                    }

                    request.onClosed();
                    // Removed before onDestroy, so a later showAd for this id takes the failure
                    // branch instead of reaching a destroyed ad.
                    ads.remove(request.getId());

                    ad.onDestroy();
                }

                @Override
                public void onAdRenderFail(MMFullScreenInterstitialAd ad, int i, String s) {
                    String log = HexDecryptUtils.decrypt(new byte[]{}, 103) + i + HexDecryptUtils.decrypt(new byte[]{}, 14) + s;
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 69), log);
                    // The SDK's int error code goes in as text, for example 3 becomes "3", with
                    // the SDK's message as the message.
                    request.onFailed(HexDecryptUtils.decrypt(new byte[]{}, 151), "", i + "", s);

                    ads.remove(request.getId());

                    ad.onDestroy();
                }

                @Override
                public void onAdShown(MMFullScreenInterstitialAd ad) {
                    String log = Base64DecryptUtils.decrypt(new byte[]{}, 250) + request.getId();
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 171), log);
                    // Lets the coming close report the ad as finished.
                    exitOnClose = true;

                    request.onShown();

                    // Counts one more show for the request's slot id.
                    ImpressionTracker.track(request);
                }

                @Override
                public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                    // Video complete and skipped only log; whether the ad counts as finished is
                    // decided at close time by exitOnClose.
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 193), HexDecryptUtils.decrypt(new byte[]{}, 46));
                }

                @Override
                public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 171), HexDecryptUtils.decrypt(new byte[]{}, 139));
                }
            });

            // The ad is shown 500 ms later on ThreadUtils' poster; getActivity is called again
            // when the runnable runs, half a second after the check above.
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ad.showAd(adContainer.getActivity());
                }
            }, 500);
        } else {
            // Reached when no loaded ad is stored for this id.
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 232), HexDecryptUtils.decrypt(new byte[]{}, 38));
            request.onFailed(Base64DecryptUtils.decrypt(new byte[]{}, 167), HexDecryptUtils.decrypt(new byte[]{}, 194), "", "");
        }
    }

    /**
     * 销毁广告
     *
     * @param request     广告请求数据
     */
    public void destroyAd(AdRequest request) {
        // With no ad for the key, ad.onDestroy throws a NullPointerException that the empty catch
        // swallows; a null request ends in the same catch. Removing a missing key does nothing.
        try {
            int key = request.getId();

            MMFullScreenInterstitialAd ad = ads.get(key);

            ads.remove(key);

            ad.onDestroy();
        } catch (Exception e) {

        }
    }

    /**
     * 释放广告
     *
     * @param request     广告请求数据
     */
    public void release(AdRequest request) {
        // A null request is ignored.
        if (request == null) {
            return;
        }

        // The request hears closed before its ad is destroyed; release never reports finished,
        // whether or not the ad was shown.
        request.onClosed();

        MMFullScreenInterstitialAd ad = ads.get(request.getId());

        if (ad != null) {
            ads.remove(request.getId());
            ad.onDestroy();
        }

        // Drops the request from the lookup by its key, the id as text.
        AdViewLookup.getInstance().release(request.getRequestKey());
    }

    /**
     * 加载广告
     *
     * @param request     广告请求数据
     */
    public void load(final AdRequest request) {
        String log = HexDecryptUtils.decrypt(new byte[]{}, 46) + request.getId();
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 170), log);

        // The Activity comes from ActivityHolder, not from a host, because no host is given at
        // load time.
        Activity activity = AdContainer.NativeAd2.core.ads.sdk.monitor.ActivityHolder.marketTypeValue().getActivity();

        // Without an Activity nothing is loaded and the request gets onFailed, so a later showAd
        // for this id also fails.
        if (activity == null) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 103), HexDecryptUtils.decrypt(new byte[]{}, 201));
            request.onFailed(HexDecryptUtils.decrypt(new byte[]{}, 112), HexDecryptUtils.decrypt(new byte[]{}, 245), "", "");

            return;
        }

        MMAdConfig adConfig = new MMAdConfig();
        // The ad is told to allow deep links and is given the Activity to open over.
        adConfig.supportDeeplink = true;
        adConfig.setInsertActivity(activity);

        // orientation 0 is landscape, anything else portrait
        boolean portrait = ScreenConfig.getInstance().getOrientation() != 0;
        // Portrait asks for a vertical video with image and view both 1080 wide by 1920 high;
        // landscape swaps these to 1920 by 1080.
        if (portrait) {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            adConfig.viewWidth = 1080;
            adConfig.viewHeight = 1920;
        } else {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            adConfig.imageHeight = 1080;
            adConfig.imageWidth = 1920;
            adConfig.viewWidth = 1920;
            adConfig.viewHeight = 1080;
        }

        // Built on the Application context with the request's slot id (getTagId returns slotId).
        MMAdFullScreenInterstitial adFullScreenInterstitial = new MMAdFullScreenInterstitial(activity
                .getApplication(), request.getTagId());
        // onCreate is called before load on each new instance.
        adFullScreenInterstitial.onCreate();
        adFullScreenInterstitial.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                String log = HexDecryptUtils.decrypt(new byte[]{}, 10) + error.errorCode + HexDecryptUtils.decrypt(new byte[]{}, 148) + error.toString() + HexDecryptUtils.decrypt(new byte[]{}, 217) + error.errorMessage;
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 31), log);

                // The int error code is passed as text; nothing is stored in ads, so a later
                // showAd for this id fails.
                request.onLoadFailed(HexDecryptUtils.decrypt(new byte[]{}, 56), "", error.errorCode + "", Base64DecryptUtils.decrypt(new byte[]{}, 118) + error.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{}, 112) + error.errorMessage);
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                String log = HexDecryptUtils.decrypt(new byte[]{}, 237) + request.getId();
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 138), log);

                // A second successful load for the same id replaces the earlier entry in the map.
                ads.put(request.getId(), ad);

                // Loaded and then ready; each reaches the request's callback only while the
                // request is still in its loading state.
                request.onLoaded();
                request.notifyReady();
            }
        });
    }
}
