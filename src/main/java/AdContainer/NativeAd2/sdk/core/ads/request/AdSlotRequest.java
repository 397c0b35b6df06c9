package AdContainer.NativeAd2.sdk.core.ads.request;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import AdContainer.NativeAd2.sdk.core.ads.request.base.TimedServerRequest;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import AdContainer.sdk.core.ad.internal.utils.AppContextProvider;
import AdContainer.NativeAd2.sdk.core.ads.request.model.AdSource;
import AdContainer.NativeAd2.sdk.core.ads.request.model.AdResult;
import AdContainer.NativeAd2.sdk.server.net.http.model.HttpResponse;
import AdContainer.NativeAd2.sdk.core.ads.util.device.DeviceInfoUtils;
import AdContainer.NativeAd2.sdk.core.ads.util.info.ClientInfoUtils;
import AdContainer.NativeAd2.HostRuleParser.HostRuleParser.HostRuleParser.core.analytics.AnalyticsHelper;

/**
 * Sends one ad-slot request and reports how it went. init stores the context, the AdSource and the
 * start time, then getAdInfo runs the inherited createAdInfo. Its send builds the POST through
 * buildRequest and turns the reply text into an AdResult through parseResult, after which onResult
 * sees the result and the elapsed time. init then tracks one analytics event: success, a server
 * code, or a transport error name. buildRequest and the builders read mContext and mAdSource, so
 * init must run before any of them.
 */
public class AdSlotRequest extends TimedServerRequest<AdResult> {
    /**
     * Set by init; null until then.
     */
    public Context mContext;
    public long startRequestTime;
    public AdSource mAdSource;

    public AdSlotRequest(String url) {
        super(url);
    }


    @Override
    public HttpRequest buildRequest() {
        // The POST body is one JSON object of six parts: context settings plus one entry, the ad
        // code's version, the app, the single slot, a one-entry object, and the device with
        // mAdSource.params merged in.
        HttpRequest request = HttpRequest.a(url);
        request.a(HttpRequest.Method.POST);
        try {
            JSONObject body = new JSONObject();
            body.put(Base64DecryptUtils.decrypt(new byte[]{}, 176), buildSourceJson());
            body.put(HexDecryptUtils.decrypt(new byte[]{}, 237), ClientInfoUtils.fromSdk(mContext));
            body.put(HexDecryptUtils.decrypt(new byte[]{}, 180), ClientInfoUtils.fromApp(mContext));
            body.put(Base64DecryptUtils.decrypt(new byte[]{}, 250), buildSourceArray());
            body.put(Base64DecryptUtils.decrypt(new byte[]{}, 45), buildEmptyJson());
            body.put(Base64DecryptUtils.decrypt(new byte[]{}, 157), DeviceInfoUtils.fromDevice(mContext, mAdSource.params));
            // The body's text, the slot url and the version text "2.1" are given to the request;
            // String.valueOf(2.1) yields the same text as ClientInfoUtils.SDK_VERSION.
            request.b(HexDecryptUtils.decrypt(new byte[]{}, 217), body.toString());
            request.b(Base64DecryptUtils.decrypt(new byte[]{}, 247), mAdSource.url);
            request.b(Base64DecryptUtils.decrypt(new byte[]{}, 99), String.valueOf(2.1));
            request.a(Base64DecryptUtils.decrypt(new byte[]{}, 158), Base64DecryptUtils.decrypt(new byte[]{}, 235));

            // Request details are only logged when enabled
            if (AppContextProvider.isEnabled()) {
                Logger2.debugValues(HexDecryptUtils.decrypt(new byte[]{}, 220), new Object[]{HexDecryptUtils.decrypt(new byte[]{}, 138), body.toString()});
                Logger2.debugValues(Base64DecryptUtils.decrypt(new byte[]{}, 16), HexDecryptUtils.decrypt(new byte[]{}, 164), request.toString());
            }
        } catch (Exception e) {
            // Any failure while building is logged, and the request is still returned with
            // whatever was added before the failure.
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 151), Base64DecryptUtils.decrypt(new byte[]{}, 254), e);
        }
        return request;
    }

    public final JSONObject buildSourceJson() throws JSONException {
        // Starts from the darkMode and locale object of ClientInfoUtils.fromContext and adds one
        // fixed entry.
        JSONObject json = ClientInfoUtils.fromContext(mContext);
        json.put(HexDecryptUtils.decrypt(new byte[]{}, 64), HexDecryptUtils.decrypt(new byte[]{}, 47));
        return json;
    }

    public final JSONObject buildEmptyJson() {
        JSONObject json = new JSONObject();
        try {
            // A failing put is ignored, which leaves an empty object.
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 41), Base64DecryptUtils.decrypt(new byte[]{}, 244));
        } catch (Exception e) {
            // ignore
        }
        return json;
    }

    public HttpResponse<AdResult> init(Context context, AdSource source) {
        this.mContext = context;
        this.mAdSource = source;
        this.startRequestTime = System.currentTimeMillis();
        HttpResponse<AdResult> adInfo = getAdInfo();
        // A null response tracks nothing.
        if (adInfo != null) {
            if (adInfo.isSuccess()) {
                AnalyticsHelper.trackSimpleEvent(
                        mAdSource.url,
                        HexDecryptUtils.decrypt(new byte[]{}, 127),
                        HexDecryptUtils.decrypt(new byte[]{}, 164),
                        startRequestTime,
                        ""
                );
            } else {
                // A failure with parsed data and a nonzero code reports that code as text.
                // Otherwise, including when parseResult returned null, the error's name is
                // reported.
                if(adInfo.getData() != null && adInfo.getData().getCode() != 0){
                    AnalyticsHelper.trackSimpleEvent(
                            mAdSource.url,
                            HexDecryptUtils.decrypt(new byte[]{}, 47),
                            HexDecryptUtils.decrypt(new byte[]{}, 133),
                            startRequestTime,
                            adInfo.getData().getCode()+""
                    );
                }else{
                    AnalyticsHelper.trackSimpleEvent(
                            mAdSource.url,
                            HexDecryptUtils.decrypt(new byte[]{}, 230),
                            Base64DecryptUtils.decrypt(new byte[]{}, 5),
                            startRequestTime,
                            adInfo.getError().name()
                    );
                }
            }
        }
        return adInfo;
    }

    @Override
    public String getTag() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 161);
    }

    @Override
    public AdResult parseResult(String result) {
        try {
            AdResult r = AdResult.parse(result);
            // An optional flag in the body switches analytics and defaults to true, so a success
            // without the flag turns analytics on; failed replies leave the setting as it was.
            if (r.isSuccess() && r.getJson() != null) {
                AnalyticsHelper.setEnabled(
                        r.getJson().optBoolean(HexDecryptUtils.decrypt(new byte[]{}, 19), true)
                );
            }
            return r;
        } catch (Exception e) {
            // A parse error is logged and tracked, and null is returned, so the response carries
            // no data.
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 152), Base64DecryptUtils.decrypt(new byte[]{}, 7), e);
            AnalyticsHelper.trackSimpleEvent(
                    mAdSource.url,
                    Base64DecryptUtils.decrypt(new byte[]{}, 137),
                    Base64DecryptUtils.decrypt(new byte[]{}, 192),
                    startRequestTime,
                    e.getMessage()
            );
        }
        return null;
    }

    public final JSONArray buildSourceArray() {
        // A one-element array holding the slot's url and id; if building the element throws, the
        // array is returned empty.
        JSONArray sourceArray = new JSONArray();
        try {
            JSONObject source = new JSONObject();
            source.put(HexDecryptUtils.decrypt(new byte[]{}, 208), mAdSource.url);
            source.put(HexDecryptUtils.decrypt(new byte[]{}, 55), mAdSource.id);
            sourceArray.put(source);
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 59), HexDecryptUtils.decrypt(new byte[]{}, 135), e);
        }
        return sourceArray;
    }

    public HttpResponse<AdResult> getAdInfo() {
        // Passes two fixed strings to createAdInfo as the app id and secret.
        return createAdInfo(mContext, Base64DecryptUtils.decrypt(new byte[]{}, 207), HexDecryptUtils.decrypt(new byte[]{}, 157));
    }

    @Override
    public void onResult(AdResult result, long costTime) {
        super.onResult(result, costTime);
        // A reply without an "ads" array is logged and tracked with the elapsed time; a null
        // result is skipped here and left to init.
        if (result != null && !result.isValid()) {
            Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 193), HexDecryptUtils.decrypt(new byte[]{}, 171));
            AnalyticsHelper.trackSimpleEvent(
                    mAdSource.url,
                    Base64DecryptUtils.decrypt(new byte[]{}, 152),
                    HexDecryptUtils.decrypt(new byte[]{}, 80),
                    costTime,
                    HexDecryptUtils.decrypt(new byte[]{}, 231) + result.getMessage()
            );
        }
    }
}
