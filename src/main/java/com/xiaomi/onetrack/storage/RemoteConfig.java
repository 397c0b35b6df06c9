/*
 * Keeps a cloud configuration cached in PreferenceStore and fetches a new one from the server when
 * needed. fetchConfig posts a signed form of device and app fields to the URL from ConfigPrefs.
 * parseConfig stores the returned data and tag, then sets an expiry between one and two days
 * ahead. shouldRefresh reads that expiry to decide whether refreshConfig fetches again.
 * getIntervals reads the stored config once into the static intervalMap and falls back to fixed
 * defaults.
 */
package com.xiaomi.onetrack.storage;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.network.HttpUtil;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.CommonUtil;
import com.xiaomi.onetrack.util.DeviceUtil;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import com.xiaomi.onetrack.util.PreferenceStore;
import com.xiaomi.onetrack.executor.TaskExecutor;
import com.xiaomi.onetrack.util.ConfigPrefs;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfig {
    private static final String HIDDEN_TEXT = Base64DecryptUtils.decrypt(new byte[]{}, 184);
    public static final String SHARED_TEXT = Base64DecryptUtils.decrypt(new byte[]{}, 46);
    private static final String STORED_TEXT = Base64DecryptUtils.decrypt(new byte[]{}, 54);
    private static final String RESERVED_TEXT = Base64DecryptUtils.decrypt(new byte[]{}, 220);
    private static final String HEX_TEXT = HexDecryptUtils.decrypt(new byte[]{}, 57);
    /**
     * 172,800,000 is 48 hours in milliseconds, the same span that shouldRefresh compares against
     * as a literal.
     */
    private static final long EXPIRE_MILLIS = (long)172800000;
    /**
     * Static cache shared by all callers, mapping level to interval. It holds only pairs where
     * both values are positive. Once filled, it is not cleared, so a config saved later does not
     * change it within the process.
     */
    private static ConcurrentHashMap<Integer, Integer> intervalMap = new ConcurrentHashMap<>();

    public RemoteConfig() {
    }

    public static void requestConfig() {
        TaskExecutor.post(new RemoteConfigTask());
    }

    public static void refreshConfig() {
        if(shouldRefresh()) {
            fetchConfig();
        } else {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 108),
                    Base64DecryptUtils.decrypt(new byte[]{}, 49));
        }
    }

    /**
     * Returns the live cache when it is non-empty, so callers share and can alter it. A missing
     * array makes intervals.length() throw a NullPointerException, which the catch below logs. If
     * the stored config is empty or unreadable, or no item passes the check, a fresh default map
     * is returned. For example, an item with level 2 and interval 0 is dropped, because optInt
     * gives 0 and that fails the positive test.
     */
    public static Map<Integer, Integer> getIntervals() {
        try {
            if(!intervalMap.isEmpty()) {
                return intervalMap;
            } else {
                String configJson = PreferenceStore.getCloudConfig();
                if(!TextUtils.isEmpty(configJson)) {
                    JSONArray intervals = (new JSONObject(configJson))
                            .optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 69));

                    for(int index = 0; index < intervals.length(); ++index) {
                        JSONObject item = intervals.getJSONObject(index);
                        int level = item.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 93));
                        int interval = item.optInt(HexDecryptUtils.decrypt(new byte[]{}, 28));
                        if(level > 0 && interval > 0) {
                            intervalMap.put(Integer.valueOf(level), Integer.valueOf(interval));
                        }
                    }
                }
            }
        } catch (Exception exception) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 193),
                    HexDecryptUtils.decrypt(new byte[]{}, 200) + exception.toString());
        }

        return intervalMap.isEmpty() ? defaultIntervals() : intervalMap;
    }

    /**
     * Unlike refreshConfig, this skips every shouldRefresh check, including the network check.
     */
    public static void forceRefresh() {
        fetchConfig();
    }

    /**
     * Returns true when online and there is no stored config, or the expiry has passed. It also
     * returns true when the expiry is more than 48 hours ahead, which a value written by
     * parseConfig cannot be at the moment it is written. With the expiry 30 hours ahead, it
     * returns false.
     */
    private static boolean shouldRefresh() {
        if(!NetworkUtils.isNetworkConnected()) {
            Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 89),
                    HexDecryptUtils.decrypt(new byte[]{}, 40));
            return false;
        } else if(TextUtils.isEmpty(PreferenceStore.getCloudConfig())) {
            return true;
        } else {
            long expireTime = PreferenceStore.getConfigExpireTime();
            if(expireTime < System.currentTimeMillis()) {
                return true;
            } else {
                return expireTime - System.currentTimeMillis() > 172800000L;
            }
        }
    }

    /**
     * Does nothing when CommonUtil.isDisabled returns true for its key. Only IOException is
     * caught, so runtime exceptions from the getters or the HTTP call reach the caller.
     */
    private static void fetchConfig() {
        if(!CommonUtil.isDisabled(HexDecryptUtils.decrypt(new byte[]{}, 53))) {
            HashMap<String, String> params = new HashMap<>();

            try {
                Context context = AppContext.getContext();
                params.put(Base64DecryptUtils.decrypt(new byte[]{}, 55),
                        OaidManager.getInstance().getOaid(context));
                params.put(Base64DecryptUtils.decrypt(new byte[]{}, 102), CommonUtil.getModel());
                params.put(Base64DecryptUtils.decrypt(new byte[]{}, 191), CommonUtil.getDevice());
                String flagKey = Base64DecryptUtils.decrypt(new byte[]{}, 255);
                // The value of this one field depends on CommonUtil.isInternational.
                String flagValue = CommonUtil.isInternational()?
                        HexDecryptUtils.decrypt(new byte[]{}, 181):
                        HexDecryptUtils.decrypt(new byte[]{}, 155);
                params.put(flagKey, flagValue);
                params.put(HexDecryptUtils.decrypt(new byte[]{}, 68),
                        Base64DecryptUtils.decrypt(new byte[]{}, 73));
                params.put(Base64DecryptUtils.decrypt(new byte[]{}, 253), AppContext.getAppId());
                params.put(Base64DecryptUtils.decrypt(new byte[]{}, 25), CommonUtil.getRegion());
                params.put(Base64DecryptUtils.decrypt(new byte[]{}, 236), DeviceUtil.getBuildVersion());
                params.put(HexDecryptUtils.decrypt(new byte[]{}, 155), CommonUtil.getSystemVersion());
                params.put(Base64DecryptUtils.decrypt(new byte[]{}, 122),
                        HexDecryptUtils.decrypt(new byte[]{}, 2));
                String url = ConfigPrefs.getInstance().getConfigUrl();
                String response = HttpUtil.postFormSigned(url, params, true);
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 56),
                        Base64DecryptUtils.decrypt(new byte[]{}, 138) + url
                        + HexDecryptUtils.decrypt(new byte[]{}, 216) + response);
                // parseConfig accepts a null or empty response and stores nothing for it.
                parseConfig(response);
            } catch (IOException exception) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 50),
                        HexDecryptUtils.decrypt(new byte[]{}, 119) + exception.toString());
            }
        }

    }

    /**
     * A new map is built on each call, so a caller that edits the returned defaults does not
     * affect later calls. Level 1 maps to 1000, level 2 to 15000 and level 3 to 900000.
     */
    private static HashMap<Integer, Integer> defaultIntervals() {
        HashMap<Integer, Integer> intervals = new HashMap<>();
        intervals.put( 1, 1000);
        intervals.put( 2, 15000);
        intervals.put(3, 900000);
        return intervals;
    }

    /**
     * Acts only when the status field is 0. Because optInt gives 0 for a missing key, a response
     * without that field also counts as success. A JSONException is logged and nothing is stored.
     */
    private static void parseConfig(String response) {
        if(!TextUtils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                if(json.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 188)) == 0) {
                    String tag = json.optString(HexDecryptUtils.decrypt(new byte[]{}, 196));
                    JSONObject data = json.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 79));
                    if(data != null) {
                        // The nested object, if present, goes to ConfigPrefs. The whole data
                        // object is still saved below.
                        JSONObject prefsConfig = data.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 19));
                        if(prefsConfig != null) {
                            ConfigPrefs.getInstance().update(prefsConfig);
                        }

                        PreferenceStore.saveCloudConfig(data.toString());
                        PreferenceStore.setConfigTag(tag);
                    }

                    // next request after one day plus up to one more random day
                    int jitter = (new Random()).nextInt(86400000);
                    PreferenceStore.setConfigExpireTime(86400000L + (long)jitter +
                            System.currentTimeMillis());
                }
            } catch (JSONException exception) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 148),
                        HexDecryptUtils.decrypt(new byte[]{}, 50) + exception.toString());
            }

        }
    }
}
