/*
 * Sends ad load requests to the ad server, with at most ten in flight. Each answer becomes a list
 * of ads or an error for the request's callback. addToQueue either starts a request or parks it.
 * loadAd runs AdQueueResponse's sender on TaskExecutors.executor, parses the ads and applies the
 * answer's shared extras to each one. finishRequest runs after every load, however it ended: it
 * frees the slot and starts the oldest waiting request. addToQueue and finishRequest both hold the
 * instance lock while they change the two queues.
 */
package AdContainer.NativeAd2.NativeAd2.NativeAd2.NativeAd2.model;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import AdContainer.sdk.core.ad.internal.utils.AppContextProvider;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import AdContainer.ads.core.common.support.utils.TaskExecutors;
import AdContainer.NativeAd2.HostRuleParser.HostRuleParser.HostRuleParser.core.error.AdErrorInfo;
import AdContainer.NativeAd2.NativeAd2.NativeAd2.NativeAd2.model.data.AdRequest;
import AdContainer.NativeAd2.NativeAd2.NativeAd2.NativeAd2.model.data.AdResponseData;
import AdContainer.NativeAd2.NativeAd2.NativeAd2.NativeAd2.model.http.AdQueueResponse;

public class AdLoadQueue {

    /**
     * Requests waiting for a free slot, taken oldest first.
     */
    public final Deque<AdRequest> adData = new ArrayDeque<>();
    /**
     * Requests now being loaded; addToQueue and finishRequest keep this at ten or fewer.
     */
    public final Deque<AdRequest> activeAds = new ArrayDeque<>();

    public final String buildUrl(String miuiv, String isglobal) {
        // An isglobal of "0" or "1" chooses one of two message forms built around the MIUI
        // version; any other value gives a fixed message. loadAd uses the result as the error
        // message for server code 300255.
        if (TextUtils.equals(isglobal, String.valueOf(0))) {
            return Base64DecryptUtils.decrypt(new byte[]{}, 5) + miuiv + Base64DecryptUtils.decrypt(new byte[]{}, 161);
        }
        if (TextUtils.equals(isglobal, String.valueOf(1))) {
            return HexDecryptUtils.decrypt(new byte[]{}, 130) + miuiv + HexDecryptUtils.decrypt(new byte[]{}, 3);
        }
        return HexDecryptUtils.decrypt(new byte[]{}, 1);
    }

    public final void applyAdConfig(JSONObject extras, BaseAdInfo ad) {
        if (extras == null || ad == null) return;
        try {
            // Missing keys read as 0 through optLong and optInt, so an answer without them sets
            // both values on the ad to 0.
            long interval = extras.optLong(HexDecryptUtils.decrypt(new byte[]{}, 91));
            int maxTime = extras.optInt(HexDecryptUtils.decrypt(new byte[]{}, 219));
            ad.setRefreshInterval(interval);
            ad.setCirculationMaxTime(maxTime);
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 151),
                    Base64DecryptUtils.decrypt(new byte[]{}, 48), e);
        }
    }

    public final List<BaseAdInfo> parseAds(AdResponseData adaptData) {
        List<BaseAdInfo> adInfoList = new ArrayList<>();
        
        // A missing or invalid answer gives an empty list, never null.
        if (adaptData == null || !adaptData.isValid()) return adInfoList;

        JSONArray arr = adaptData.getArray();
        JSONObject extras = adaptData.getExtras();

        // The same extras object is applied to every ad in the array.
        for (int i = 0; i < arr.length(); i++) {
            try {
                JSONObject json = arr.getJSONObject(i);
                BaseAdInfo ad = GsonHolder.b().fromJson(json.toString(), BaseAdInfo.class);
                applyAdConfig(extras, ad);
                adInfoList.add(ad);
            } catch (JSONException e) {
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 165),
                        Base64DecryptUtils.decrypt(new byte[]{}, 73), e);
            }
        }

        return adInfoList;
    }

    // At most 10 requests run at once; the rest wait in the pending queue.
    public synchronized void addToQueue(AdRequest adInfo) {
        if (activeAds.size() < 10) {
            activeAds.add(adInfo);
            loadAd(adInfo);
        } else {
            // Example: an eleventh call while ten loads are running waits here until finishRequest
            // frees a slot.
            adData.add(adInfo);
        }
    }

    public final void loadAd(AdRequest adInfo) {
        // The network call runs on the shared executor, so addToQueue returns at once and the
        // callbacks arrive on a worker thread.
        TaskExecutors.executor.execute(() -> {
            try {
                AdQueueResponse<AdResponseData> response = AdQueueResponse.handlers().send(AppContextProvider.getContext(), adInfo);

                // Success needs an answer, a successful response, and a valid body (a success code
                // plus an "ads" array). An empty array still passes here, so onAdLoaded can
                // receive an empty list.
                if (response != null && response.isSuccess() && response.getData().isValid()) {
                    List<BaseAdInfo> ad = parseAds(response.getData());
                    adInfo.adImage.onAdLoaded(ad);
                    return;
                }

                AdErrorInfo result = new AdErrorInfo();
                String tag;
                StringBuilder logMessage = new StringBuilder();

                if (response != null) {
                    // A body with a nonzero code reports that code. A missing body, or a code of
                    // 0, falls back to the value of the response's Error.
                    if (response.getData() != null && response.getData().getCode() != 0) {
                        int code = response.getData().getCode();
                        String msg = response.getData().getMessage();
                        // The server code 300255 is reported as 2002, and the buildUrl text
                        // replaces the server's own message.
                        if (code == 300255) {
                            result.setErrorCode(2002);
                            msg = buildUrl(adInfo.type, adInfo.value);
                        } else {
                            result.setErrorCode(code);
                        }
                        result.setErrorMessage(msg);
                        tag = HexDecryptUtils.decrypt(new byte[]{}, 51);
                        logMessage.append(Base64DecryptUtils.decrypt(new byte[]{}, 168));
                        logMessage.append(code);
                    } else {
                        result.setErrorCode(response.getStatus().value());
                        tag = HexDecryptUtils.decrypt(new byte[]{}, 202);
                        logMessage.append(HexDecryptUtils.decrypt(new byte[]{}, 134));
                        logMessage.append(result.getErrorCode());
                    }
                } else {
                    // With no answer at all, the error code is whatever a new AdErrorInfo holds by
                    // default.
                    tag = HexDecryptUtils.decrypt(new byte[]{}, 169);
                    logMessage.append(Base64DecryptUtils.decrypt(new byte[]{}, 10));
                    logMessage.append(result.getErrorCode());
                }

                Logger2.debug(tag, logMessage.toString());
                adInfo.adImage.onAdFailed(result);

            } catch (Exception e) {
                // Any exception in the load, including one thrown by onAdLoaded, is reported
                // through onAdFailed with a fixed message.
                AdErrorInfo result = new AdErrorInfo();
                result.setErrorMessage(Base64DecryptUtils.decrypt(new byte[]{}, 108));
                adInfo.adImage.onAdFailed(result);
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 60),
                        Base64DecryptUtils.decrypt(new byte[]{}, 131), e);
            } finally {
                // Runs after success, failure and exception alike, so each request gives up its
                // slot once.
                finishRequest(adInfo);
            }
        });
    }

    public final synchronized void finishRequest(AdRequest adInfo) {
        // The next request is started while the lock is held; loadAd only queues work, so the lock
        // is not held during the network call.
        activeAds.remove(adInfo);
        if (adData.size() > 0) {
            AdRequest next = adData.poll();
            activeAds.add(next);
            loadAd(next);
        }
    }
}
