/*
 * Base for ad placement loaders, with the ad type, delay type, placement id, display check and ad
 * loading left to subclasses. requestAd registers loadCallback with AdLoadService, which passes
 * the service's results to AdLoadResults. handleResult passes a result first to the handler, then
 * for type 0 results to reportAdEvent, then to AdLoadResults and finally to the listener. While
 * the service is unavailable, reportAdEvent reports by result code and may queue one retry 2 s
 * later. markFinished sets both state flags and has AdLoadResults release this loader.
 */
package com.y.y;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ads.splash.SplashAdManager;

import app.device.info.AdLoadResult;
import app.sdk.core.ad.AdLoadResults;
import app.sdk.core.ad.AdLoadService;
import app.sdk.core.ad.AdConfig;
import app.sdk.core.ad.PlacementAdRequest;
import app.sdk.core.ad.AdResultHandler;
import app.sdk.core.listener.AdLoadListener;
import app.sdk.model.config.ApiConfig;
import app.sdk.model.config.DeviceInfo;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import sdk.core.base.util.common.ThreadUtils;

public abstract class AdPlacementLoader implements SplashAdManager {
    /**
     * 按结果码上报事件，并在需要时延迟 2 秒重新请求
     *
     * @param placementId 广告位 ID
     * @param code        结果码
     */
    public final void reportAdEvent(final String placementId, int code) {
        // Reporting and retrying happen only while the load service is unavailable; otherwise the
        // call does nothing.
        if (!AdLoadService.instance().isAvailable()) {
            // Codes 10 and 11 share one report, and 104, 106 and 107 share another. Any other code
            // reports nothing here but still reaches the checks below.
            switch (code) {
                case 10:
                case 11:
                    AdLoadService.instance().report(Base64DecryptUtils.decrypt(new byte[]{}, 239), placementId);
                    break;
                case 104:
                case 106:
                case 107:
                    AdLoadService.instance().report(Base64DecryptUtils.decrypt(new byte[]{}, 110), placementId);
                    break;
            }
            // A load already under way for this placement is only recorded, and the method returns
            // without queueing a second request.
            if (AdLoadService.instance().isLoading(HexDecryptUtils.decrypt(new byte[]{}, 95), placementId)) {
                AdLoadService.instance().onReported(Base64DecryptUtils.decrypt(new byte[]{}, 153), placementId);
                return;
            }
            if (!AdConfig.isEnabled()) return;
            // The request is posted 2000 ms later; placementId is final because both anonymous
            // classes read it.
            ThreadUtils.postDelayed(new Runnable() {
                public void run() {
                    AdLoadService.instance().requestLoad(placementId,
                            new AdLoadListener() {
                                public void onLoaded(ApiConfig temp, DeviceInfo info) {
                                    // A null or disabled config ends the retry with nothing sent.
                                    // An enabled one is recorded and its name is sent as the
                                    // result for the placement.
                                    if (temp == null || !temp.isEnabled()) return;
                                    AdLoadService.instance().onReported(Base64DecryptUtils.decrypt(new byte[]{}, 228), placementId);
                                    AdLoadService.instance().sendResult(temp.getName(), placementId);
                                }
                            });
                }
            }, 2000L);
        }
    }
    public PlacementAdRequest adLoader = null;//广告请求
    /**
     * Only markFinished sets this flag and ready, and nothing in this class sets them back to
     * false.
     */
    public boolean finished = false;//广告请求状态
    public boolean ready = false;
    public LoadCallback listener;
    public AdResultHandler handler = null;

    /**
     * 广告请求后的回调
     */
    public interface LoadCallback {
        void onLoaded(AdLoadResult result);
    }

    public void setListener(LoadCallback listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public PlacementAdRequest getAdLoader() {
        return adLoader;
    }

    public void configure(String name, String placement, int maxRetryCount, String loadInterval, String showInterval, String hotTime, int maxLoadCount, int adType, String creativeId) {
    }
    /**
     * 获取广告类型,由子类实现
     *
     * @return
     */
    public abstract int getAdType();

    public abstract int getDelayType();

    public abstract String getPlacementId();

    /**
     * 创建广告加载器并开始请求
     *
     * @param Activity 上下文
     * @return false: 上下文为空
     */
    public boolean requestAd(Context Activity, String PlacementId) {
        // A null context returns false before anything is registered or created.
        if (Activity == null) return false;


        // Each call passes loadCallback to the service again and replaces adLoader with a new
        // request. That request is marked finished right after configure.
        AdLoadService.instance().addLoader(this.loadCallback);
        this.adLoader = new PlacementAdRequest();
        this.adLoader.configure(Activity, PlacementId);
        this.adLoader.markFinished();
        return true;
    }

    public abstract boolean canShow(Context Activity);

    /**
     * Requests with the subclass's placement id and returns requestAd's result, which is false
     * only for a null context.
     */
    public boolean tryShow(final Context activity) {
        return requestAd(activity, getPlacementId());
    }

    public void markFinished() {
        finished = true;
        ready = true;
        AdLoadResults.instance().release(this);
    }

    /**
     * 加载结果
     */
    public void handleResult(AdLoadResult result) {
        // The handler runs before anything reads result, yet result must not be null, because its
        // fields are read right after.
        if (handler != null) {
            handler.onResult(result);
        }
        String placementId = result.getAdUnit();

        int code = result.getCode();
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 51), HexDecryptUtils.decrypt(new byte[]{}, 157) + code);
        // For example, a type 0 result with code 104 gets the second report if the service is
        // unavailable. If no load is under way and AdConfig is enabled, a retry follows 2 s later.
        if (result.getType() == 0) {
            reportAdEvent(placementId, code);
        }
        AdLoadResults.instance().onCallback(result);
        if (this.listener != null) {
            this.listener.onLoaded(result);
        }
    }

    public boolean isFinished() {
        return finished;
    }

    public abstract void loadAd(Activity activity, AdLoadResult result);

    public void onActivityCreate(Activity act) {
    }

    public void onActivityStart(Activity act) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {

    }

    public void onActivityPause(Activity act) {
    }

    public void onActivityStop(Activity act) {
    }

    /**
     * The listener that requestAd registers hands every config and device pair it receives
     * straight to AdLoadResults.
     */
    public volatile AdLoadService.PopupListener loadCallback = new AdLoadService.PopupListener() {
        @Override
        public void onResult(ApiConfig result, DeviceInfo ad) {
            AdLoadResults.instance().handleResult(result, ad);
        }
    };

    /**
     * adLoader starts null, so this needs an earlier requestAd with a non-null context.
     */
    public String getUnitId() {
        return this.adLoader.getPlacementId();
    }
}
