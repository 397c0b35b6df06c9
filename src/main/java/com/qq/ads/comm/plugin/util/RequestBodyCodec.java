/*
 * Builds the two JSON request bodies the plug-in sends and converts them to and from their wire
 * form. buildSignedJson collects a package-installed flag, SDK info, flags, the app version and
 * the supported ad types. buildRequestJson collects the network pair, device identifiers and a log
 * counter. Both pass the JSON text to encodeBody, which encrypts it with CipherUtil and
 * Base64-encodes it URL-safe, and decodeBody reverses this. Build failures are logged and turned
 * into an empty string rather than thrown.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.apkmanager.check.ApkPackageChecker;
import com.qq.e.comm.plugin.component.AdTypeChecker;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.device.DeviceIdType;
import java.nio.charset.StandardCharsets;
import com.qq.e.comm.plugin.gdtnativead.NativeExpressChecker;
import com.qq.e.comm.plugin.sdk.SdkInfo;
import com.qq.e.comm.plugin.intersitial2.InterstitialChecker;
import com.qq.e.comm.plugin.report.ReportSender;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

public class RequestBodyCodec {
    /**
     * Tag for the debug and error lines the two builders write.
     */
    public static final String logTag = HexDecryptUtils.decrypt(new byte[]{}, 88);

    /**
     * Any exception while building or encrypting is caught below, so callers get "" instead of an
     * exception and must treat an empty result as failure.
     */
    public static String buildSignedJson(String adPos) {
        try {
            JSONObject job = new JSONObject();
            job.put(HexDecryptUtils.decrypt(new byte[]{}, 26), ApkPackageChecker.isInstalled(SdkContext.getInstance().getContext(), Base64DecryptUtils.decrypt(new byte[]{}, 113)));
            job.put(Base64DecryptUtils.decrypt(new byte[]{}, 235), SdkInfo.get());
            job.put(Base64DecryptUtils.decrypt(new byte[]{}, 208), AdFlags.buildFlagsWithUser(adPos));
            job.put(Base64DecryptUtils.decrypt(new byte[]{}, 238), PackageVersionUtil.getAppVersion());
            // The supported ad types are nested as their own JSON object, not flattened into the
            // top level.
            job.put(Base64DecryptUtils.decrypt(new byte[]{}, 31),buildSupportedAdTypes(adPos));
            String jsonString = job.toString();
            String encoded = encodeBody(jsonString);
            Logger.debug(logTag, HexDecryptUtils.decrypt(new byte[]{}, 142), jsonString, encoded);
            return encoded;
        } catch (Exception e) {
            Logger2.error(logTag, e.getMessage());
        }
        return "";
    }

    /**
     * extraInfo may be null, and it only matters when it holds a String under the looked-up key.
     */
    public static String buildRequestJson(Map<String, Object> extraInfo) {

        // This report is sent on every call, before the try block, so it goes out even when
        // building the body fails.
        ReportSender.report(1408000, null);
        try {
            int traceIndex = 0;
            if (extraInfo != null) {

                Object extraValue = extraInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 66));

                if (extraValue instanceof String) {
                    // The String value selects the LogTracer count that is added to the index. A
                    // missing or non-String value leaves the count at 0.
                    traceIndex = LogTracer.getInstance().getCount((String) extraValue);
                }
            }

            // For example, a total of 12 and a count of 3 put an index value of 15 in the body.
            int logIndex = LogTracer.getInstance().getTotal();
            JSONObject job = new JSONObject();
            // The operator code and the Android ID are added only when this config value is
            // exactly 1. Any other value, including the default 0, leaves them out.
            boolean extraInfoEnabled = SdkContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 91), 0) == 1;
            // This is null until NetworkPairUtil has refreshed once, and then no network field is
            // written at all.
            Pair stringStringPair = NetworkPairUtil.getNetworkPair();
            if (stringStringPair != null) {
                job.put(Base64DecryptUtils.decrypt(new byte[]{}, 232), stringStringPair.first);
                if (extraInfoEnabled) {
                    job.put(HexDecryptUtils.decrypt(new byte[]{}, 211), stringStringPair.second);
                }
            }
            if (extraInfoEnabled) {
                String idKey = HexDecryptUtils.decrypt(new byte[]{}, 11);
                job.put(idKey, DeviceIdType.ANDROIDID.getValue(SdkContext.getInstance().getContext()));
            }
            String deviceKey = Base64DecryptUtils.decrypt(new byte[]{}, 86);
            // The DeviceIdentity id is written whatever the config flag says.
            job.put(deviceKey, DeviceIdentity.getId());

            String indexKey = Base64DecryptUtils.decrypt(new byte[]{}, 87);
            job.put(indexKey, logIndex + traceIndex);

            String jsonStr = job.toString();
            String encoded = encodeBody(jsonStr);
            Logger.debug(logTag, HexDecryptUtils.decrypt(new byte[]{}, 148), jsonStr, encoded);
            return encoded;
        } catch (Exception e) {
            Logger2.error(logTag, e.getMessage());
        }
        return "";
    }

    /**
     * Each entry maps an ad type code, as a string key, to the value 2. Splash is always present,
     * and the other types only when their checks pass for adPos.
     */
    public static JSONObject buildSupportedAdTypes(String adPos) throws JSONException {
        JSONObject adTypesObj = new JSONObject();
        adTypesObj.put(String.valueOf(AdType.SPLASH.code), 2);
        if (InterstitialChecker.isSupported(adPos)) {
            adTypesObj.put(String.valueOf(AdType.UNIFIED_INTERSTITIAL.code), 2);
        }
        if (NativeExpressChecker.isSupported(adPos)) {
            adTypesObj.put(String.valueOf(AdType.NATIVEEXPRESSAD.code), 2);
        }
        Context ctx = SdkContext.getInstance().getContext();
        // Full-screen interstitial needs both the component check and the resolver flag, and
        // either failing leaves the type out. Reward video below follows the same rule.
        boolean canSupportFullScreen = AdTypeChecker.check(Base64DecryptUtils.decrypt(new byte[]{}, 168), ctx, adPos) &&
                AdTypeResolver.hasResultFlag(Base64DecryptUtils.decrypt(new byte[]{}, 112), adPos);
        if (canSupportFullScreen) {
            adTypesObj.put(String.valueOf(AdType.UNIFIED_INTERSTITIAL_FULLSCREEN.code), 2);
        }
        boolean canSupportRewardVideo = AdTypeChecker.check(Base64DecryptUtils.decrypt(new byte[]{}, 158), ctx, adPos) &&
                AdTypeResolver.hasResultFlag(Base64DecryptUtils.decrypt(new byte[]{}, 152), adPos);
        if (canSupportRewardVideo) {
            adTypesObj.put(String.valueOf(AdType.REWARDVIDEOAD.code), 2);
        }
        return adTypesObj;
    }


    /**
     * Null or empty input is logged as an error and yields "" without any encryption. Otherwise
     * the UTF-8 bytes are encrypted by CipherUtil, and its CryptoException propagates to the
     * caller.
     */
    public static String encodeBody(String body) throws CipherUtil.CryptoException {
        String requestContent = "";// 若没有字符串，发送空符串
        if (TextUtils.isEmpty(body)) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 24), Base64DecryptUtils.decrypt(new byte[]{}, 18));
        } else {
            byte[] decryptBlock = CipherUtil.encryptBlock(body.getBytes(StandardCharsets.UTF_8));
            // URL_SAFE uses '-' and '_' in place of '+' and '/', and NO_WRAP keeps the result on
            // one line.
            requestContent = Base64.encodeToString(decryptBlock, Base64.NO_WRAP | Base64.URL_SAFE);
            // replaceAll treats the decoded pattern as a regular expression and removes every
            // match from the encoded text.
            requestContent = requestContent.replaceAll(HexDecryptUtils.decrypt(new byte[]{}, 84), "");
            // This debug line carries both the plain body and its encoded form.
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 191) + body + Base64DecryptUtils.decrypt(new byte[]{}, 26) + requestContent, new Object[0]);
        }
        return requestContent;
    }


    /**
     * Uses the same Base64 flags as encodeBody. An empty input gives "", and a null decryption
     * result also leaves the body as "". A malformed Base64 input makes Base64.decode throw
     * IllegalArgumentException, which is not caught here.
     */
    public static String decodeBody(String prebody) throws CipherUtil.CryptoException {
        String body = "";
        if (!TextUtils.isEmpty(prebody)) {
            byte[] bytes = Base64.decode(prebody, Base64.NO_WRAP | Base64.URL_SAFE);
            byte[] deBytes = CipherUtil.decryptBlock(bytes);
            if (deBytes != null) body = new String(deBytes, StandardCharsets.UTF_8);
        }
        return body;
    }
}
