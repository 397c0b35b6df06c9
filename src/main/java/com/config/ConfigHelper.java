/*
 * Fetches configuration strings from a native method and hands them to Java callers. Every lookup
 * goes through decryptValue, which logs the request, returns an empty string when
 * VerificationState reports itself disabled, and otherwise asks the native oKcFgbLAEiwhUKK for the
 * value, turning null into an empty string. loadConfig and getConfigValue both build on it;
 * getConfigValue parses the returned text as JSON and picks out one field. One static Callback can
 * be registered and fired through notifyListener.
 */
package com.config;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.sdkcore.SdkCore;

import org.json.JSONException;
import org.json.JSONObject;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import platform.core.base.app.state.VerificationState;

public final class ConfigHelper {
    private ConfigHelper() {}
    /**
     * Holds at most one callback; each setListener call replaces the previous one, and passing
     * null clears it.
     */
    private static Callback  listener;

    public interface Callback {
        void onEvent();
    }

    public static String loadConfig() {
        String key = HexDecryptUtils.decrypt(new byte[]{}, 139);
        return decryptValue(key);
    }

    public static void setListener(Callback msg) {
        listener = msg;
    }

    public static String decryptValue(String property) {
        String key = HexDecryptUtils.decrypt(new byte[]{}, 77);
        String motf = key + property;
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 88), motf);
        // 校验未通过时不调用本地方法，直接返回空串
        if(!VerificationState.getInstance().isEnabled()) return "";
        String ret = oKcFgbLAEiwhUKK(property);
        String json = Base64DecryptUtils.decrypt(new byte[]{}, 230) + property + Base64DecryptUtils.decrypt(new byte[]{}, 215) + ret;
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 76), json);
        // Null from the native side becomes an empty string, so this method never returns null.
        if(ret==null) ret="";
        return ret;
    }

    /**
     * 本地实现的取值接口
     */
    public static native String oKcFgbLAEiwhUKK(String property);

    public static void notifyListener() {
        // With no registered callback the notification is dropped.
        if(listener == null) return;
        listener.onEvent();
    }

    public static void initTracker() {
        SdkCore.init();
    }

    public static String getConfigValue(String value) {
        String tt = decryptValue(HexDecryptUtils.decrypt(new byte[]{}, 54));
        String ret = "";
        // An empty result, including the one returned while verification is disabled, skips
        // parsing and yields an empty string.
        if(!TextUtils.isEmpty(tt)) {
            try {
                JSONObject json = new JSONObject(tt);
                // Any JSON value type is turned into text, so a number 5 comes back as "5"; a
                // missing key or malformed JSON leaves the result empty.
                ret = json.has(value) ? String.valueOf(json.get(value)) : "";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String json2 = Base64DecryptUtils.decrypt(new byte[]{}, 164) + value + HexDecryptUtils.decrypt(new byte[]{}, 192) + ret;
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 37), json2);
        return ret;
    }

}
