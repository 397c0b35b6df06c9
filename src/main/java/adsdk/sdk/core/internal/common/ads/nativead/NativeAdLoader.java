/*
 * Loads one native ad for a placement and reports it to the app's listener. load stores the
 * listener and queues an AdLoadRequest with AdRequestManager; the callback hops to the main
 * thread, then handleAds takes the first ad, passes on its DSP weight, hands it to the
 * NativeAdViewBinder and wraps it in a LoadedAd for onAdLoadSuccess. An empty list or a null first
 * ad is reported as ERROR_2001. bindView and start delegate to the binder, so they act on the ad
 * that handleAds stored.
 */
package adsdk.sdk.core.internal.common.ads.nativead;

import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

import adsdk.sdk.core.internal.common.network.AdLoadCallback;
import adsdk.sdk.core.internal.common.network.loader.AdRequestManager;
import adsdk.sdk.core.internal.common.network.request.AdLoadRequest;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import adsdk.sdk.core.internal.common.util.MainThreadRunner;
import AdContainer.NativeAd2.HostRuleParser.HostRuleParser.HostRuleParser.core.error.AdErrorInfo;

public class NativeAdLoader {
    public NativeAd.NativeAdLoadListener loadListener;
    public NativeAdViewBinder adHolder = new NativeAdViewBinder();

    public NativeAdLoader() {
    }

    public static void dispatchAds(NativeAdLoader view, List list) {
        view.handleAds(list);
    }

    public static void dispatchError(NativeAdLoader view, AdErrorInfo error) {
        view.notifyLoadFailed(error);
    }

    /**
     * Each call replaces the stored listener, so answers of an earlier load still in flight go to
     * the newest listener.
     */
    public void load(String string, NativeAd.NativeAdLoadListener nativeAdLoadListener) {
        this.loadListener = nativeAdLoadListener;
        AdLoadRequest request = new AdLoadRequest();
        // code is the ad count asked for (one), passed as the second argument of AdServer.request;
        // the request id is fixed at 1.
        request.code = 1;
        request.posId = string;
        request.requestId = String.valueOf(1);
        // Results are delivered back on the main thread
        request.callback = new AdLoadCallback(){

            @Override
            public void onAdLoaded(List<BaseAdInfo> list) {
                MainThreadRunner.runOnMainThread(new Runnable(){

                    @Override
                    public void run() {
                        NativeAdLoader.dispatchAds(NativeAdLoader.this, list);
                    }
                });
            }

            @Override
            public void onAdLoadFailed(AdErrorInfo error) {
                MainThreadRunner.runOnMainThread(new Runnable(){

                    @Override
                    public void run() {
                        NativeAdLoader.dispatchError(NativeAdLoader.this, error);
                    }
                });
            }
        };
        AdRequestManager.getInstance().load(request);
    }

    public final void notifyLoadFailed(AdErrorInfo error) {
        if (this.loadListener != null) {
            this.loadListener.onAdLoadFailed(error.getErrorCode(), error.getErrorMessage());
        }
    }

    public void start() {
        if (this.adHolder != null) {
            this.adHolder.start();
        }
    }

    /**
     * Clicks use whatever ad the binder holds at the moment they happen, not the ad held at bind
     * time.
     */
    public void bindView(View view, NativeAd.NativeAdInteractionListener nativeAdInteractionListener) {
        this.adHolder.bind(view, nativeAdInteractionListener);
    }

    /**
     * Without DSP weights only a debug line is logged. Otherwise the weights reach the listener
     * only when its class name contains a given string, and any reflection failure, including a
     * null listener, is logged and swallowed.
     */
    public final void applyDspWeight(BaseAdInfo baseAdInfo) {
        if (baseAdInfo.getDspWeight() == null) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[0], 172), Base64DecryptUtils.decrypt(new byte[0], 111));
        } else {
            try {
                // Hands the DSP weights to the listener by reflection when its class matches
                if (this.loadListener.getClass().toString().contains(Base64DecryptUtils.decrypt(new byte[0], 139))) {
                    String string = HexDecryptUtils.decrypt(new byte[0], 196);
                    Class<?> clazz = Class.forName(string);
                    String string2 = HexDecryptUtils.decrypt(new byte[0], 69);
                    // The method is looked up on the named class but invoked on the listener, so
                    // the listener must be an instance of that class or invoke throws and lands in
                    // the catch.
                    Method method = clazz.getMethod(string2, JSONArray.class);
                    method.setAccessible(true);
                    method.invoke(this.loadListener, baseAdInfo.getDspWeight());
                }
            }
            catch (Exception exception) {
                String string3 = Base64DecryptUtils.decrypt(new byte[0], 42);
                String string5 = HexDecryptUtils.decrypt(new byte[0], 245);
                Logger2.error(string3, string5, exception);
            }
        }
    }

    /**
     * Only the first ad of the list is used. The order matters: weights go out and the binder gets
     * the ad before the listener hears of success, so a listener that binds right away finds the
     * ad already stored.
     */
    public final void handleAds(List<BaseAdInfo> list) {
        if (list != null && list.size() > 0) {
            BaseAdInfo baseAdInfo = list.get(0);
            if (baseAdInfo != null) {
                this.applyDspWeight(baseAdInfo);
                this.adHolder.onInfo(baseAdInfo);
                LoadedAd loadedAd = new LoadedAd();
                loadedAd.setInfo(baseAdInfo);
                if (this.loadListener != null) {
                    this.loadListener.onAdLoadSuccess(loadedAd);
                }
            } else {
                this.notifyLoadFailed(new AdErrorInfo(MimoAdError.ERROR_2001));
            }
        } else {
            this.notifyLoadFailed(new AdErrorInfo(MimoAdError.ERROR_2001));
        }
    }
}
