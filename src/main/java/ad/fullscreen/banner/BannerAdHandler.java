/*
 * Loads one banner per request through MMAdBanner, places it in a bottom-centered FrameLayout
 * bound to the host, and keeps the banner and layout in sparse arrays keyed by the request id so
 * that removeBanner and removeAll can find and release them. init must run before any banner is
 * built, because it sets adData, the width limit that createBanner passes to ScreenUtils.
 * loadBanner schedules createBanner after delay milliseconds, and createBanner starts the load.
 * The load listener either reports an error or hands the first ad to bindAd. bindAd's show
 * listener forwards show, dismiss, render-failure and click events to the request.
 */
package ad.fullscreen.banner;

import android.app.Activity;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

import AdContainer.NativeAd2.core.ads.sdk.monitor.ActivityHolder;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import ad.control.core.common.util.AdConfigFactory;
import ad.control.core.common.util.AdConfigProvider;
import ad.control.core.common.view.ScreenUtils;
import ad.control.AdHost;
import ad.control.AdRequest;
import ad.core.base.track.impression.ImpressionTracker;
import sdk.core.base.util.common.ThreadUtils;

public class BannerAdHandler {


    /**
     * Banner for each request id; createBanner adds entries, and removeBanner, removeAll and
     * replaceBanner drop them.
     */
    public SparseArray<MMAdBanner> banners = new SparseArray<MMAdBanner>();
    /**
     * Container for each request id; every removal passes the layout to AdHost.release before
     * dropping the entry.
     */
    public SparseArray<FrameLayout> layouts = new SparseArray<FrameLayout>();
    /**
     * Requests that replaceBanner puts here; onAdShow clears the array after each show.
     */
    public SparseArray<AdRequest> requests = new SparseArray<AdRequest>();
    /**
     * Width limit from the config provider, capped at its max by init.
     */
    public int adData;

    /**
     * Milliseconds loadBanner waits before it calls createBanner.
     */
    public int delay = 0;

    public BannerAdHandler() {
    }

    /**
     * Keeps the smaller of limit and max, so a limit of 720 with a max of 600 gives adData 600.
     * The arguments are ignored, and the method always returns true.
     */
    public boolean init(String... args) {
        AdConfigProvider adConfigProvider = AdConfigFactory.getInstance(ActivityHolder.marketTypeValue().getActivity().getApplication());
        adData = adConfigProvider.getLimit();
        int max = adConfigProvider.getMax();
        if(adData > max) adData = max;
        return true;
    }

    public void loadBanner(final AdRequest request, final AdHost host) {
        Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 52), HexDecryptUtils.decrypt(new byte[]{}, 239));


        // The banner is built later by the posted runnable, not on the caller's stack.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                createBanner(request, host);
            }
        }, delay);
    }

    public void createBanner(final AdRequest request, final AdHost host) {
        Activity activity = host.getActivity();
        // Without an activity the request gets an error, and nothing is stored in banners or
        // layouts.
        if(activity == null) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 131), Base64DecryptUtils.decrypt(new byte[]{}, 100));
            request.onError(HexDecryptUtils.decrypt(new byte[]{}, 173), Base64DecryptUtils.decrypt(new byte[]{}, 46), "", "");
            return;
        } else {
            Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 254), HexDecryptUtils.decrypt(new byte[]{}, 55));
        }
        MMAdConfig mAdConfig = new MMAdConfig();
        final FrameLayout adLayout = new FrameLayout(activity);
        FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        adLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        adLayout.setLayoutParams(adLayoutParams);
        // The container is bound to the host before the load, so it is already attached when the
        // ad is shown.
        host.bindView(adLayout, HexDecryptUtils.decrypt(new byte[]{}, 17));

        mAdConfig.supportDeeplink = true;

        mAdConfig.imageWidth = 640;
        mAdConfig.imageHeight = 100;

        mAdConfig.viewWidth = ScreenUtils.getBannerWidth(activity, adData);
        // Keeps a 360:54 ratio in integer arithmetic, multiplying before dividing: a width of 720
        // gives 720*54/360 = 108, and a width of 100 gives 15.
        mAdConfig.viewHeight = mAdConfig.viewWidth * 54/360;
        mAdConfig.setBannerContainer(adLayout);
        mAdConfig.setBannerActivity(activity);

        final MMAdBanner mAdBanner = new MMAdBanner(activity, request.getSlotId());
        // onCreate is called before load.
        mAdBanner.onCreate();

        mAdBanner.load(mAdConfig, new MMAdBanner.BannerAdListener() {

            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                String msg = Base64DecryptUtils.decrypt(new byte[]{}, 75) + mmAdError.errorCode
                        + HexDecryptUtils.decrypt(new byte[]{}, 154) + mmAdError.externalErrorCode
                        + HexDecryptUtils.decrypt(new byte[]{}, 79) + mmAdError.errorMessage;

                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 116), msg);
                request.onError(HexDecryptUtils.decrypt(new byte[]{}, 214), "", mmAdError.errorCode + "", HexDecryptUtils.decrypt(new byte[]{}, 77) + mmAdError.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 27) + mmAdError.errorMessage);
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                // The request is marked loaded before the state check, so it counts as loaded even
                // when it is no longer waiting.
                request.markLoaded();
                // Only a request still in STATE_LOADING receives the ad, and only the first ad of
                // a non-empty list is used. A request in any other state gets an error instead.
                if(request.getState() == AdRequest.STATE_LOADING) {
                    if (list != null && list.size() > 0) {
                        Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 137), HexDecryptUtils.decrypt(new byte[]{}, 55));

                        bindAd(request, list.get(0));
                    } else {
                        Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 109), HexDecryptUtils.decrypt(new byte[]{}, 202));
                        request.onError(HexDecryptUtils.decrypt(new byte[]{}, 209), Base64DecryptUtils.decrypt(new byte[]{}, 112), "", "");
                    }
                } else {
                    request.onError(HexDecryptUtils.decrypt(new byte[]{}, 184), HexDecryptUtils.decrypt(new byte[]{}, 114), "", "");
                }
            }
        });

        // Stored right after the load starts, so removeBanner can find the entries before any
        // callback arrives.
        banners.put(request.getId(), mAdBanner);
        layouts.put(request.getId(), adLayout);
    }

    /**
     * Any exception during cleanup is caught and dropped, so the caller never sees a failure from
     * this method.
     */
    public void removeBanner(AdRequest request) {
        try {
            int key = request.getId();
            banners.remove(key);
            FrameLayout layout = layouts.get(key);
            if (layout != null) {
                AdHost.release(layout);
                layouts.remove(key);
            }
            requests.remove(key);
        } catch (Exception e) {
        }
    }

    /**
     * Walks only banners, so a layout whose id has no banner entry stays, and the requests array
     * is left alone.
     */
    public void removeAll() {
        // walk backwards, removing an entry shifts the indices after it
        for(int i=banners.size()-1; i>=0; i--) {
            int key = banners.keyAt(i);
            banners.remove(key);
            FrameLayout layout = layouts.get(key);
            if (layout != null) {
                AdHost.release(layout);
                layouts.remove(key);
            }
        }
    }

    public final void bindAd(final AdRequest request, final MMBannerAd ad) {
        ad.show(new MMBannerAd.AdBannerActionListener() {

            @Override
            public void onAdShow() {
                request.onShow();
                ImpressionTracker.track(request);
                // Each parked request with the shown request's id goes to replaceBanner before the
                // array is cleared and the request completes.
                for(int i=0; i< requests.size(); i++) {
                    int key = requests.keyAt(i);
                    AdRequest r = requests.get(key);
                    if(r.getId() == request.getId()) {
                        String msg = HexDecryptUtils.decrypt(new byte[]{}, 138) + key;
                        Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 228), msg);
                        replaceBanner(r);
                    }
                }
                requests.clear();
                request.onComplete();
            }

            @Override
            public void onAdDismissed() {
                Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 195), Base64DecryptUtils.decrypt(new byte[]{}, 151));
                request.onDismiss();
            }

            @Override
            public void onAdRenderFail(int errCode, String errMsg) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 42), Base64DecryptUtils.decrypt(new byte[]{}, 92));
                // A render failure sends both an error and a dismiss to the same request.
                request.onError(Base64DecryptUtils.decrypt(new byte[]{}, 194), "", errCode + "", errMsg);
                request.onDismiss();
            }

            @Override
            public void onAdClicked() {
                Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 216), HexDecryptUtils.decrypt(new byte[]{}, 88));
                request.onClick();
            }

        });
    }

    /**
     * Only signals readiness; the banner itself is loaded through loadBanner.
     */
    public void onAdReady(AdRequest request) {
        request.notifyReady();
    }

    /**
     * Every banner is removed first. The request is then parked in requests and dismissed.
     */
    public void replaceBanner(AdRequest request) {
        removeAll();
        if(request != null) {
            MMAdBanner adBanner = banners.get(request.getId());
            if (adBanner != null) {
                banners.remove(request.getId());
            }
            requests.put(request.getId(), request);
            request.onDismiss();
        }
    }

}
