/*
 * Builds and sends UMeng events, each enriched with device fields and timing. The timing is
 * milliseconds since initSdk plus a duration in seconds capped at 40. Every track method first
 * builds the fields, then lets caller params replace equal keys. sendEvent then runs the map
 * through toUmengParams, which adds the device fields again under its own keys, and hands it to
 * MobclickAgent. initSdk must run first: it sets the start time and configures the SDK, and it
 * runs only once per process.
 */
package app.analytics.base.umeng;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.app.installer.DeviceInfoHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import app.analytics.ad.HostRuleParser.util.MetaDataUtil;
import app.sdk.launch.startup.stats.StartupStatsReporter;
import sdk.core.AdCallbacks.AdCallbacks.HostRuleParser.AppContextAccessor;

/*
 * 友盟统计
 * */

public class UmengReporter {


    public static final String dataKey = HexDecryptUtils.decrypt(new byte[]{}, 0x8a);
    /**
     * Set by the first initSdk call; every later call returns at once.
     */
    private static boolean initialized;
    private static long startTime;
    private static String channel = "";

    /**
     * Starts from the base device fields, then adds time since initSdk and a duration in seconds.
     */
    private static HashMap<String, Object> buildEventParams(String eventName, int duration) {
        HashMap<String, Object> dataMap = UmengReporter.buildBaseParams(null);

        // Milliseconds since initSdk, cast to int. A negative result, from a clock set back, is
        // clamped to 0.
        int timeSinceStart = (int) (System.currentTimeMillis() - startTime);
        if (timeSinceStart < 0) {
            timeSinceStart = 0;
        }
        dataMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 0x31), timeSinceStart);

        // A zero duration means none was given. It becomes whole seconds since
        // StartupStatsReporter's start time; for example, 12,500 ms gives 12.
        if (duration == 0) {
            duration = (int) (System.currentTimeMillis() - StartupStatsReporter.getStartTime()) / 1000;
        }

        // Durations above 40 are capped. Both 41 and 300 send 40 as a number and as text, plus one
        // more fixed field. 40 and below are sent as they are, under two other keys.
        if (duration > 40) {
            dataMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 0xd3), 40);
            dataMap.put(HexDecryptUtils.decrypt(new byte[]{}, 0x5), "" + 40);
            dataMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 0x64), Base64DecryptUtils.decrypt(new byte[]{}, 0x3d));
        } else {
            dataMap.put(HexDecryptUtils.decrypt(new byte[]{}, 0x1c), duration);
            dataMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 0x84), "" + duration);
        }
        return dataMap;
    }

    /**
     * Device info and package version are always present. The stored code and stored string are
     * added only when non-empty.
     */
    public static HashMap<String, Object> buildBaseParams(Map<String, String> extra) {
        HashMap<String, Object> dataMap = new HashMap<>();

        dataMap.put(HexDecryptUtils.decrypt(new byte[]{}, 0x97), DeviceInfoHelper.getDeviceInfo());

        if (!TextUtils.isEmpty(DeviceInfoHelper.getStoredCode())) {
            dataMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 0x5f), DeviceInfoHelper.getStoredCode());
        }
        if (!TextUtils.isEmpty(DeviceInfoHelper.getStoredString())) {
            dataMap.put(HexDecryptUtils.decrypt(new byte[]{}, 0x43), DeviceInfoHelper.getStoredString());
        }

        dataMap.put(HexDecryptUtils.decrypt(new byte[]{}, 0xc8), DeviceInfoHelper.getPackageVersion());

        // Extra entries go in last, so a key equal to a base key replaces its value.
        if (extra != null) {
            for (String key : extra.keySet()) {
                dataMap.put(key, extra.get(key));
            }
        }

        return dataMap;
    }

    public static void trackPage(String pageName) {
        // One fixed page name also stores the Wi-Fi SSID from DeviceInfoHelper in channel before
        // the event is sent.
        if (Base64DecryptUtils.decrypt(new byte[]{}, 0xe2).equals(pageName)) {
            channel = DeviceInfoHelper.getWifiSsid();
        }

        HashMap<String, Object> dataMap = buildEventParams(pageName, 0);
        sendEvent(pageName, dataMap);
    }

    public static void trackEventWithParams(String eventName, Map<String, Object> params) {
        HashMap<String, Object> dataMap = buildEventParams(eventName, 0);
        // Caller params are merged after the built fields, so they win on equal keys.
        if (params != null) {
            dataMap.putAll(params);
        }
        sendEvent(eventName, dataMap);
    }

    public static void sendEvent(String eventName, Map<String, Object> params) {
        Log.i(
                Base64DecryptUtils.decrypt(new byte[]{}, 0xfb),
                Base64DecryptUtils.decrypt(new byte[]{}, 0x43) + eventName + HexDecryptUtils.decrypt(new byte[]{}, 0x68) + params
        );

        Context context = AppContextAccessor.init().getContext();
        // With no application context, the event is logged but not sent.
        if (context == null) return;

        if (params != null) {
            // Only the parameterised form runs for calls from the track methods, since they always
            // pass a built map.
            MobclickAgent.onEventObject(context, eventName, toUmengParams(params));
        } else {
            MobclickAgent.onEvent(context, eventName);
        }
    }

    public static void trackEventWithCount(String eventName, int duration) {
        Log.i(
                Base64DecryptUtils.decrypt(new byte[]{}, 0x25),
                Base64DecryptUtils.decrypt(new byte[]{}, 0xb2) + eventName
        );

        HashMap<String, Object> dataMap = buildEventParams(eventName, duration);
        sendEvent(eventName, dataMap);
    }

    public static HashMap<String, Object> toUmengParams(Map<String, Object> params) {
        HashMap<String, Object> umengParams = new HashMap<>();

        umengParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 0xcb), DeviceInfoHelper.getDeviceInfo());

        if (!TextUtils.isEmpty(DeviceInfoHelper.getStoredCode())) {
            umengParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 0xad), DeviceInfoHelper.getStoredCode());
        }
        if (!TextUtils.isEmpty(DeviceInfoHelper.getStoredString())) {
            umengParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 0xa0), DeviceInfoHelper.getStoredString());
        }

        umengParams.put(HexDecryptUtils.decrypt(new byte[]{}, 0xfb), DeviceInfoHelper.getPackageVersion());

        // Caller entries go in after the device fields and replace any that share a key.
        if (params != null) {
            for (String key : params.keySet()) {
                umengParams.put(key, params.get(key));
            }
        }
        return umengParams;
    }

    public static void initSdk(Context context) {
        if (initialized) return;

        initialized = true;
        startTime = System.currentTimeMillis();

        UMGameAgent.init(context);

        // The app key and channel come from the manifest meta-data; each is "" when absent.
        String appKey = MetaDataUtil.getMetaValue(context, HexDecryptUtils.decrypt(new byte[]{}, 0x1c));
        String channelId = MetaDataUtil.getMetaValue(context, HexDecryptUtils.decrypt(new byte[]{}, 0x71));
        String deviceId = DeviceInfoHelper.loadDeviceId();

        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 0xb9), Base64DecryptUtils.decrypt(new byte[]{}, 0x55) + deviceId);

        UMConfigure.init(context, appKey, deviceId, UMConfigure.DEVICE_TYPE_PHONE, channelId);
        UMConfigure.setLogEnabled(true);
        UMConfigure.setProcessEvent(true);

        // Page collection is manual, so page views reach UMeng only as the events sent by
        // trackPage.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
    }
}
