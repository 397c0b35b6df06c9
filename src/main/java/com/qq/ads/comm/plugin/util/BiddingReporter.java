/*
 * Sends bidding outcome notices over HTTP GET and keeps encoded prices per token key. reportWin
 * fills the ad item's win notice URL with the encoded eCPM. reportBidResult, depending on the
 * result code, either fills the loss notice URL with the encoded eCPM and winner id or sends an
 * error URL carrying the token key. Both first report an event through ReportSender, stop early
 * when deduplication is on and the key was already seen, and otherwise record the key in
 * reportedKeys afterwards.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.model.AdItem;
import com.qq.e.comm.plugin.report.ReportListener;
import com.qq.e.comm.plugin.report.ReportSender;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

public class BiddingReporter {
    // token 存储
    public static final Map<String, String> tokens = new HashMap<String, String>();
    // 已上报的token，防止重复上报
    public static final Set<String> reportedKeys = new HashSet<>();

    public static final String logTag = HexDecryptUtils.decrypt(new byte[]{}, 51);

    /**
     * Turns the number into its decimal text, so 150 becomes "150", then encodes that text with
     * RequestBodyCodec; a CryptoException is left for the caller to handle.
     */
    public static String encodeInt(int result) throws CipherUtil.CryptoException {
        return RequestBodyCodec.encodeBody(String.valueOf(result));
    }

    /**
     * Removing rather than reading means each stored price is handed out once; a second call with
     * the same key returns null.
     */
    public static String takeToken(String tokenKey) {
        return tokens.remove(tokenKey);
    }

    /**
     * Joins the key with the bidding object's hash code, so one token reported for two bidding
     * objects gives two keys; key "abc" with hash code 42 gives "abc42".
     */
    public static String makeKey(String key, IBidding mediaBidding) {
        return key + mediaBidding.hashCode();
    }

    /**
     * 上报竞价结果
     * @param eCPM 出价
     * @param win 竞价结果码
     * @param winnerAppId winnerADN
     * @param tokenKey bidToken对应的key
     * @param adItem 广告item
     * @param listener 上报监听
     * @param mediaBidding 媒体proxy obj
     */
    public static void reportBidResult(int eCPM, int win, String winnerAppId, String tokenKey, AdItem adItem,
            ReportListener listener, IBidding mediaBidding) {
        // The event is reported before the duplicate check, so it is counted even for calls that
        // then send nothing.
        ReportSender.report(1408005, listener, win);
        boolean reported = isDedupEnabled() && isReported(tokenKey, mediaBidding);
        if (reported) {
            Logger2.debug(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 30));
            return;
        }
        Logger.debug(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 204), eCPM, win,
                winnerAppId, tokenKey);

        // Code 1 sends the loss notice when an ad item exists. Code 2 sends the error URL with
        // 5051, and codes 3, 4 and 10001 send it with 5052, only when the ad item is null. Other
        // codes send nothing, yet the key is still recorded below.
        switch (win) {
            case 1:
                if (adItem != null) {
                    reportWithUrlParams(adItem.getLossNoticeUrl(), winnerAppId, eCPM);
                }
                break;
            case 2:
                if (adItem == null) {
                    sendErrorUrl(tokenKey, 5051);
                }
                break;
            case 3:
            case 4:
            case 10001:
                if (adItem == null) {
                    sendErrorUrl(tokenKey, 5052);
                }
                break;
            default:
                break;

        }
        reportedKeys.add(makeKey(tokenKey, mediaBidding));

    }

    /**
     * 竞价胜出上报
     */
    public static void reportWin(int eCPM, AdItem adItem, String tokenKey, ReportListener listener,
            IBidding mediaBidding) {
        ReportSender.report(1408004, listener);
        // With deduplication off, each call sends the win notice again, although keys are still
        // recorded.
        boolean reported = isDedupEnabled() && isReported(tokenKey, mediaBidding);
        if (reported) {
            Logger2.debug(logTag, HexDecryptUtils.decrypt(new byte[]{}, 189));
            return;
        }
        if (adItem != null) {
            reportWithToken(adItem.getWinNoticeUrl(), eCPM);
        }
        reportedKeys.add(makeKey(tokenKey, mediaBidding));
    }

    /**
     * Null or empty keys are ignored, an existing price for the key is replaced, and if encoding
     * fails nothing is stored.
     */
    public static void storeToken(String tokenKey, int ecpm) {
        if (TextUtils.isEmpty(tokenKey)) {
            return;
        }

        try {
            String encodeEcpm = encodeInt(ecpm);
            Logger.debug(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 168), encodeEcpm);
            tokens.put(tokenKey, encodeEcpm);
        } catch (CipherUtil.CryptoException e) {
            Logger2.debug(logTag, HexDecryptUtils.decrypt(new byte[]{}, 24) + e.getMessage(), e);
        }

    }

    public static void reportWithUrlParams(String adUrl, String winnerAppId, int ecpm) {
        try {
            // An empty URL sends nothing. Otherwise three placeholders are replaced in turn, by
            // the encoded price, the winner id and a fixed value, before the GET.
            if (!TextUtils.isEmpty(adUrl)) {
                String encodeEcpm = encodeInt(ecpm);
                Logger.debug(logTag, HexDecryptUtils.decrypt(new byte[]{}, 67), ecpm,
                        encodeEcpm, winnerAppId);
                adUrl = adUrl.replace(HexDecryptUtils.decrypt(new byte[]{}, 103), encodeEcpm);
                adUrl = adUrl.replace(HexDecryptUtils.decrypt(new byte[]{}, 34), winnerAppId);
                String mmy = HexDecryptUtils.decrypt(new byte[]{}, 216);
                adUrl = adUrl.replace(mmy, Base64DecryptUtils.decrypt(new byte[]{}, 169));
                HttpUtils.sendGet(adUrl, true);
            }

        } catch (CipherUtil.CryptoException e) {
            Logger2.debug(logTag, HexDecryptUtils.decrypt(new byte[]{}, 33) + e.getMessage(), e);
        }
    }

    public static boolean isDedupEnabled() {
        // Deduplication is on only when the config value is exactly 1; a missing value falls back
        // to 0, which means off.
        return SdkContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 217), 0) == 1;
    }

    /**
     * 竞价胜出上报
     * @param adUrl 竞胜上报接口
     * @param ecpm 对应竞价价格
     */
    public static void reportWithToken(String adUrl, int ecpm) {
        try {

            // Only the price placeholder is replaced here; unlike the loss notice, no winner id is
            // added.
            if (!TextUtils.isEmpty(adUrl)) {
                String encodeEcpm = encodeInt(ecpm);
                Logger.debug(logTag, HexDecryptUtils.decrypt(new byte[]{}, 85), ecpm, encodeEcpm);
                adUrl = adUrl.replace(HexDecryptUtils.decrypt(new byte[]{}, 113), encodeEcpm);
                HttpUtils.sendGet(adUrl, true);
            }

        } catch (CipherUtil.CryptoException e) {
            Logger2.debug(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 239) + e.getMessage(), e);
        }
    }

    public static boolean isReported(String token, IBidding mediaBidding) {
        return reportedKeys.contains(makeKey(token, mediaBidding));
    }

    public static void sendErrorUrl(String key, int error) {
        // Starts from a fixed base URL and adds the token key and the error code as query values
        // before sending.
        String errorUrl = Base64DecryptUtils.decrypt(new byte[]{}, 96);
        errorUrl = UrlQueryEditor.format(errorUrl, Base64DecryptUtils.decrypt(new byte[]{}, 133), key);
        errorUrl = UrlQueryEditor.format(errorUrl, Base64DecryptUtils.decrypt(new byte[]{}, 153), String.valueOf(error));

        Logger.debug(logTag, HexDecryptUtils.decrypt(new byte[]{}, 190), errorUrl);

        HttpUtils.sendGet(errorUrl, true);
    }

}
