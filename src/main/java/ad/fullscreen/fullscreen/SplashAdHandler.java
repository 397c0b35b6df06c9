/*
 * Shows a splash ad through the MMAdSplash SDK from one shared handler. init or
 * initWithoutActivity stores the request and calls showSplash. showSplash picks an Activity,
 * builds a full-screen container in the caller's AdHost or over the current content root, and
 * loads the ad with a listener. The listener passes show, click, dismiss, skip and error to the
 * stored request, or reports the stage against adId alone when there is none. Dismiss, skip, error
 * and a missing Activity all end in reload, which tears the splash down.
 */
package ad.fullscreen.fullscreen;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import AdContainer.NativeAd2.core.ads.sdk.monitor.ActivityHolder;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import ad.control.AdViewLookup;
import ad.control.AdHost;
import ad.mediation.fullscreen.common.ContentRootProvider;
import ad.control.AdRequest;
import ad.core.base.track.impression.ImpressionTracker;

public class SplashAdHandler {
    /**
     * Unit id of the current splash, set on each showSplash call; the static AdRequest.report
     * calls use it when request is null.
     */
    public String adId;
    /**
     * Every listener callback reads this field when it fires and checks it for null first; release
     * compares against it by identity.
     */
    public AdRequest request;
    public FrameLayout container;
    /**
     * Set only on the path without a host: the view AdViewLookup finds in the decor view, placed
     * under the ad inside container.
     */
    public View view;


    /**
     * Leading text of every log message this class writes, computed once when the instance is
     * built.
     */
    public String prefix = Base64DecryptUtils.decrypt(new byte[]{}, 128);

    /**
     * Created on the first getInstance call without locking, so every caller shares request,
     * container and adId.
     */
    public static SplashAdHandler instance;

    public static SplashAdHandler getInstance() {
        if (instance == null) {
            instance = new SplashAdHandler();
        }
        return instance;
    }

    /**
     * Every end path runs this. With a request, its view goes to AdHost.release and the request is
     * destroyed; without one, only a CLOSE report for adId is sent. The container is released in
     * both cases.
     */
    public final void reload() {
        if (request != null) {
            AdHost.release(request.getView());
            request.destroy();
        } else {
            AdRequest.report(Base64DecryptUtils.decrypt(new byte[]{}, 249), AdRequest.Stage.CLOSE, adId);
        }
        AdHost.release(container);
    }


    /**
     * @param id     广告位ID
     * @param holder 해당 Activity에 추가
     */
    public final void showSplash(String id, AdHost holder) {
        adId = id;
        Activity activity = null;
        if (holder != null) {
            activity = holder.getActivity();
        } else {
            activity = ActivityHolder.marketTypeValue().getActivity();
        }

        // Without an Activity the SDK object cannot be built, so the attempt ends here. container
        // has not been replaced yet, so reload releases the one the previous show left.
        if (activity == null) {
            if (request != null) {
                request.onError(HexDecryptUtils.decrypt(new byte[]{}, 82), HexDecryptUtils.decrypt(new byte[]{}, 29), "", "");
            } else {
                AdRequest.report(Base64DecryptUtils.decrypt(new byte[]{}, 23), AdRequest.Stage.FAIL, adId);
            }
            reload();
            return;
        }

        String tag = prefix + HexDecryptUtils.decrypt(new byte[]{}, 69) + adId;
        Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 104), tag);

        final MMAdSplash splashAd = new MMAdSplash(activity, adId);

        MMAdConfig config = new MMAdConfig();
        // Asks for a 1080 by 1920 portrait image and allows deeplinks; 6 * 1000 sets the splash
        // timeout value to 6000.
        config.imageHeight = 1920;
        config.imageWidth = 1080;
        config.supportDeeplink = true;
        config.splashAdTimeOut = 6 * 1000;
        config.setSplashActivity(activity);
        container = new FrameLayout(activity);
        // Any Throwable here, such as a null content root from ContentRootProvider, is only
        // printed. setSplashContainer and sloganColor are then skipped, but the load below still
        // runs.
        try {
            if (holder != null) {
                holder.bindView(container, Base64DecryptUtils.decrypt(new byte[]{}, 144));
            } else {
                view = AdViewLookup.getInstance().getView(activity.getWindow().getDecorView(), false);
                if (view != null) {
                    container.addView(view, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                ContentRootProvider.getInstance().addToRoot(HexDecryptUtils.decrypt(new byte[]{}, 124)).addView(container,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            config.setSplashContainer(container);
            config.sloganColor = Color.WHITE;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        String start = prefix + HexDecryptUtils.decrypt(new byte[]{}, 6);
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 91), start);
        splashAd.load(config, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdShow() {
                String s = prefix + HexDecryptUtils.decrypt(new byte[]{}, 180);
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 187), s);
                ImpressionTracker.track(request);
                if (request != null) {
                    request.onShow();
                    request.onExpose();
                } else {
                    AdRequest.report(HexDecryptUtils.decrypt(new byte[]{}, 139), AdRequest.Stage.SHOW, adId);
                    AdRequest.report(Base64DecryptUtils.decrypt(new byte[]{}, 133), AdRequest.Stage.EXPOSE, adId);
                }
            }

            @Override
            public void onAdDismissed() {
                String s = prefix + Base64DecryptUtils.decrypt(new byte[]{}, 169);
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 225), s);
                // Dismiss and skip behave the same way: onDismiss when there is a request, then
                // reload. Neither sends a static report when request is null.
                if (request != null) {
                    request.onDismiss();
                }
                reload();
            }

            @Override
            public void onAdSkip() {
                String s = prefix + HexDecryptUtils.decrypt(new byte[]{}, 119);
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 206), s);
                if (request != null) {
                    request.onDismiss();
                }
                reload();
            }

            @Override
            public void onAdClicked() {
                String s = prefix + Base64DecryptUtils.decrypt(new byte[]{}, 225);
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 154), s);
                if (request != null) {
                    request.onClick();
                } else {
                    AdRequest.report(Base64DecryptUtils.decrypt(new byte[]{}, 55), AdRequest.Stage.CLICK, adId);
                }
            }

            @Override
            public void onError(MMAdError error) {
                String e = prefix + HexDecryptUtils.decrypt(new byte[]{}, 128) + error.errorCode
                        + HexDecryptUtils.decrypt(new byte[]{}, 35) + error.externalErrorCode
                        + HexDecryptUtils.decrypt(new byte[]{}, 106) + error.errorMessage;
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 13), e);
                // The error code is passed as its own string, and the external code and the
                // message are joined into the last argument.
                if (request != null) {
                    request.onError(HexDecryptUtils.decrypt(new byte[]{}, 254), "", String.valueOf(error.errorCode),
                            Base64DecryptUtils.decrypt(new byte[]{}, 247) + error.externalErrorCode
                                    + HexDecryptUtils.decrypt(new byte[]{}, 102) + error.errorMessage);
                } else {
                    AdRequest.report(Base64DecryptUtils.decrypt(new byte[]{}, 134), AdRequest.Stage.FAIL, adId);
                }
                reload();
            }
        });
    }



    public void init(AdRequest request, AdHost holder) {
        this.request = request;
        showSplash(request.getUnitId(), holder);
    }

    public void release(AdRequest request) {
        // The identity check keeps a release for another request from tearing down the splash that
        // is now showing; null is ignored.
        if (request != null && request == this.request) {
            reload();
        }
    }

    /**
     * 没有Activity情况下使用
     *
     * @param req
     */
    public void initWithoutActivity(AdRequest req) {
        // Same as init with a null host: showSplash then takes the Activity from ActivityHolder
        // and adds the container to the content root itself.
        request = req;
        showSplash(req.getUnitId(), null);
    }
}
