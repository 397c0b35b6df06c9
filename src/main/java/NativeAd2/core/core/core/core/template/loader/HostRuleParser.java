/*
 * Loads one template ad through the shared request manager, keeps the first ad returned, and later
 * binds it into a container for display. loadAd builds a request whose callback checks the result,
 * forwards DSP weight data to the listener by reflection, then stores the ad and notifies the
 * listener. Failures from any step go through notifyLoadFailed. showAd reads the adInfo that
 * notifyLoaded stores, so it expects a successful load first, and destroy releases the binder.
 */
package NativeAd2.core.core.core.core.template.loader;

import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

import AdContainer.NativeAd2.HostRuleParser.HostRuleParser.HostRuleParser.core.error.AdErrorInfo;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import AdContainer.NativeAd2.sdk.internal.template.render.web.WebTemplateAdBinder;
import adsdk.sdk.core.internal.common.network.AdLoadCallback;
import adsdk.sdk.core.internal.common.network.loader.AdRequestManager;
import adsdk.sdk.core.internal.common.network.request.AdLoadRequest;

public class HostRuleParser {

    /* 内部组件 */
    public WebTemplateAdBinder holder = new WebTemplateAdBinder();

    /**
     * Set only by notifyLoaded, so it stays null until a load succeeds.
     */
    public BaseAdInfo adInfo;
    /**
     * Replaced on each loadAd call and may be null, which both notify methods check before calling
     * it.
     */
    public TemplateAd.TemplateAdLoadListener loadListener;

    /* ---------- 对外 API ---------- */

    public void loadAd(String debugToken,
            TemplateAd.TemplateAdLoadListener listener) {

        Logger2.debug(
                HexDecryptUtils.decrypt(new byte[]{}, 0xc2),
                Base64DecryptUtils.decrypt(new byte[]{}, 0xb0)
        );

        // Stored before the request is sent, so every callback path reaches this listener.
        this.loadListener = listener;

        AdLoadRequest request = new AdLoadRequest();
        request.code = 1;
        // The token passed in becomes the position id of the request.
        request.posId = debugToken;
        request.requestId = String.valueOf(0);

        request.callback = new AdLoadCallback() {

            @Override
            public void onAdLoaded(List<BaseAdInfo> adInfoList) {
                // A null or empty list is reported as ERROR_2001 instead of being indexed.
                if (adInfoList == null || adInfoList.size() <= 0) {
                    HostRuleParser.dispatchLoadFailed(HostRuleParser.this,
                            new AdErrorInfo(MimoAdError.ERROR_2001));
                    return;
                }

                // Only the first ad is used, and any further entries are ignored.
                BaseAdInfo info = adInfoList.get(0);
                // A null first entry fails with the same error code as an empty list.
                if (info == null) {
                    HostRuleParser.dispatchLoadFailed(HostRuleParser.this,
                            new AdErrorInfo(MimoAdError.ERROR_2001));
                    return;
                }

                Logger2.debug(
                        Base64DecryptUtils.decrypt(new byte[]{}, 0x89),
                        Base64DecryptUtils.decrypt(new byte[]{}, 21)
                );

                // ===== DSP 权重（反射调用） =====
                HostRuleParser.dispatchDspWeight(HostRuleParser.this, info);

                // Runs after the weight step, so a matching listener receives the weight array
                // before onAdLoaded.
                HostRuleParser.dispatchLoaded(HostRuleParser.this, info);
            }

            @Override
            public void onAdLoadFailed(AdErrorInfo error) {

                String message = Base64DecryptUtils.decrypt(new byte[]{}, 0xdc) + error.getErrorCode();
                Logger2.error(
                        HexDecryptUtils.decrypt(new byte[]{}, 0x82),
                        message
                );
                // Request errors share the failure path with empty results, so the listener gets
                // the code and message from the error object.
                HostRuleParser.dispatchLoadFailed(HostRuleParser.this, error);
            }
        };

        /* 发送请求 */
        AdRequestManager.getInstance().load(request);
    }

    /**
     * Static forwarders used by the anonymous callback, and each one only calls the matching
     * instance method.
     */
    public static void dispatchDspWeight(HostRuleParser parser, BaseAdInfo info) {
        parser.applyDspWeight(info);
    }

    public static void dispatchLoadFailed(HostRuleParser parser, AdErrorInfo error) {
        parser.notifyLoadFailed(error);
    }

    public static void dispatchLoaded(HostRuleParser parser, BaseAdInfo info) {
        parser.notifyLoaded(info);
    }

    /**
     * Logs the error code and message, then passes both to the listener when one is set.
     */
    public final void notifyLoadFailed(AdErrorInfo error) {
        String message = Base64DecryptUtils.decrypt(new byte[]{}, 0x4d) + error.getErrorCode() + Base64DecryptUtils.decrypt(new byte[]{}, 0x99) + error.getErrorMessage();
        Logger2.error(
                Base64DecryptUtils.decrypt(new byte[]{}, 0xbc),
                message
        );
        if (loadListener != null) {
            loadListener.onAdLoadFailed(
                    error.getErrorCode(),
                    error.getErrorMessage()
            );
        }
    }

    public final void notifyLoaded(BaseAdInfo info) {
        Logger2.debug(
                Base64DecryptUtils.decrypt(new byte[]{}, 0x6e),
                Base64DecryptUtils.decrypt(new byte[]{}, 0x8e)
        );
        // Stored before the listener is told, so a showAd call made from onAdLoaded sees this ad.
        this.adInfo = info;
        if (loadListener != null) {
            loadListener.onAdLoaded();
        }
    }

    public void destroy() {

        Logger2.debug(
                Base64DecryptUtils.decrypt(new byte[]{}, 0x67),
                HexDecryptUtils.decrypt(new byte[]{}, 0x57)
        );

        if (holder != null) {
            holder.destroy();
        }
    }

    public void showAd(ViewGroup container,
            TemplateAd.TemplateAdInteractionListener listener) {

        Logger2.debug(
                Base64DecryptUtils.decrypt(new byte[]{}, 0x09),
                HexDecryptUtils.decrypt(new byte[]{}, 0x08)
        );

        // Uses the ad kept by the last successful load, and adInfo is null before any load has
        // succeeded.
        holder.bind(adInfo, container, listener);
    }

    /* ---------- DSP 权重反射 ---------- */

    public final void applyDspWeight(BaseAdInfo info) {
        // An ad without weight data skips the reflective call entirely.
        if (info.getDspWeight() == null) {
            Logger2.debug(
                    Base64DecryptUtils.decrypt(new byte[]{}, 0xdb),
                    HexDecryptUtils.decrypt(new byte[]{}, 0x90)
            );
            return;
        }

        try {
            // Only listeners whose class string contains the given text receive the data, and all
            // others are skipped without logging.
            if (loadListener.getClass().toString()
                    .contains(HexDecryptUtils.decrypt(new byte[]{}, 0xcc))) {

                Class<?> clazz = Class.forName(
                        HexDecryptUtils.decrypt(new byte[]{}, 0xe7)
                );
                // Looks up a public method that takes one JSONArray and invokes it on the listener
                // with the ad's weight array.
                Method method = clazz.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 0x61), JSONArray.class);
                method.setAccessible(true);
                method.invoke(loadListener, info.getDspWeight());
            }
        } catch (Exception e) {
            // Any failure here, such as a missing class, a missing method or an error thrown by
            // the invoked method, is logged and swallowed, so loading still goes on to
            // notifyLoaded.
            Logger2.error(
                    HexDecryptUtils.decrypt(new byte[]{}, 0xe7),
                    HexDecryptUtils.decrypt(new byte[]{}, 0x3b),
                    e
            );
        }
    }

}
