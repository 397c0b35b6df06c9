/*
 * Fetches remote configuration entries for named events, decides when they may be fetched again,
 * and stores what the server returns in ConfigCache. requestConfig checks cache freshness through
 * isStale before calling doRequest, while requestConfigs calls doRequest directly. doRequest posts
 * device and app fields plus a JSON list of names and cached values, then parseResponse marks the
 * names as requested in expireTimes and mergeConfigs writes the returned items to the cache. Names
 * the server leaves out get placeholder entries with a random expiry. The static isFetching flag
 * allows one request at a time, and ConfigHandler moves string messages from the main thread onto
 * TaskExecutor.
 */
package com.xiaomi.onetrack.storage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.network.HttpUtil;
import com.xiaomi.onetrack.util.DeviceUtil;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import com.xiaomi.onetrack.util.CommonUtil;
import com.xiaomi.onetrack.executor.TaskExecutor;
import com.xiaomi.onetrack.util.ConfigPrefs;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state and methods are static, so every caller shares one fetch flag, one expiry map and one
 * handler.
 */
public class CloudConfigManager {
    /**
     * Decoded once during static initialisation; the public ones can be read by other classes.
     */
    private static final String B64_TEXT_57_INTERNAL = Base64DecryptUtils.decrypt(new byte[]{}, 57);
    public static final String B64_TEXT_72 = Base64DecryptUtils.decrypt(new byte[]{}, 72);
    public static final String B64_TEXT_89 = Base64DecryptUtils.decrypt(new byte[]{}, 89);
    public static final String HEX_TEXT_230 = HexDecryptUtils.decrypt(new byte[]{}, 230);
    public static final String HEX_TEXT_141 = HexDecryptUtils.decrypt(new byte[]{}, 141);
    public static final String HEX_TEXT_57 = HexDecryptUtils.decrypt(new byte[]{}, 57);
    public static final String B64_TEXT_57 = Base64DecryptUtils.decrypt(new byte[]{}, 57);
    public static final String B64_TEXT_41 = Base64DecryptUtils.decrypt(new byte[]{}, 41);
    private static final String B64_TEXT_92 = Base64DecryptUtils.decrypt(new byte[]{}, 92);
    private static final String HEX_TEXT_18 = HexDecryptUtils.decrypt(new byte[]{}, 18);
    private static final String HEX_TEXT_181 = HexDecryptUtils.decrypt(new byte[]{}, 181);
    public static final String B64_TEXT_151 = Base64DecryptUtils.decrypt(new byte[]{}, 151);
    private static final String HEX_TEXT_54 = HexDecryptUtils.decrypt(new byte[]{}, 54);
    private static final String B64_TEXT_10 = Base64DecryptUtils.decrypt(new byte[]{}, 10);
    private static final String HEX_TEXT_133 = HexDecryptUtils.decrypt(new byte[]{}, 133);
    private static final String HEX_TEXT_177 = HexDecryptUtils.decrypt(new byte[]{}, 177);
    private static final int TYPE_FULL = 0;
    private static final int TYPE_PARTIAL = 1;
    private static final int TYPE_REMOVE = 2;
    /**
     * 48 hours (172800000 ms); a cached timestamp further ahead than this is treated as stale by
     * isStale.
     */
    private static final long CACHE_TTL_MS = 172800000;
    /**
     * 30 minutes (1800000 ms); markRequested pushes each requested name this far ahead, and
     * isExpired uses it as its upper bound.
     */
    private static final long RETRY_INTERVAL_MS = 30 * 60 * 1000;
    private static final int MAX_PRIORITY = 100;
    private static final int DEFAULT_PRIORITY = 0;
    /**
     * Guards doRequest so that a call made while another request is running returns without
     * fetching; it is reset in a finally block.
     */
    private static AtomicBoolean isFetching = new AtomicBoolean(false);
    // Earliest time at which each config may be requested again.
    private static ConcurrentHashMap<String, Long> expireTimes = new ConcurrentHashMap<>();
    /**
     * Bound to the main looper, so handleMessage runs on the main thread and passes its work on to
     * TaskExecutor.
     */
    private static ConfigHandler handler = new ConfigHandler(Looper.getMainLooper());
    /**
     * Shared with callers through getFlags; this class only returns it.
     */
    private static ConcurrentHashMap<String, Boolean> flags = new ConcurrentHashMap<>();

    /**
     * Accepts only messages whose what is zero and whose obj is a non-null String; anything else
     * is logged and dropped.
     */
    public static class ConfigHandler extends Handler {
        private ConfigHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 45), Base64DecryptUtils.decrypt(new byte[]{}, 95) + message.what);
            if (message.what != 0) {
                return;
            }
            if (message.obj != null) {
                try {
                    // A non-String obj throws ClassCastException here, and the catch below logs it
                    // instead of letting it escape the main thread.
                    String str = (String) message.obj;
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 65), HexDecryptUtils.decrypt(new byte[]{}, 25) + str);
                    // Posting to TaskExecutor lets ConfigMessageTask run off the main looper.
                    TaskExecutor.post(new ConfigMessageTask(this, str));
                } catch (Exception e) {
                    Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 189), HexDecryptUtils.decrypt(new byte[]{}, 130) + e.getMessage());
                }
            } else {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 125), HexDecryptUtils.decrypt(new byte[]{}, 37));
            }
        }
    }

    public static ConcurrentHashMap getFlags() {
        return flags;
    }

    public static ConfigHandler getHandler() {
        return handler;
    }

    /**
     * Consults only the in-memory expireTimes map, not the cache, so after a process restart it
     * answers true for every name.
     */
    public static boolean needsRefresh(String str) {
        return isExpired(str);
    }

    /**
     * Offline always answers false, so no request is attempted; a name with no cached record
     * answers true.
     */
    private static boolean isStale(String str) {
        if (!NetworkUtils.isNetworkConnected()) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 165), Base64DecryptUtils.decrypt(new byte[]{}, 142));
            return false;
        }
        CloudConfigEntry record = ConfigCache.getInstance().getRecord(str);
        if (record == null) {
            return true;
        }
        long j = record.timestamp;
        // Stale when the stored time has passed or lies more than 48 hours ahead, which covers a
        // clock moved backwards; a timestamp 50 hours ahead counts as stale.
        return j < System.currentTimeMillis() || j - System.currentTimeMillis() > CACHE_TTL_MS;
    }

    private static boolean isExpired(String str) {
        Long l = expireTimes.get(str);
        // Same shape as isStale but against the 30 minute window: a missing entry, a passed time,
        // or a time more than 30 minutes ahead all allow a new request.
        return l == null || l.longValue() - System.currentTimeMillis() < 0 || l.longValue() - System.currentTimeMillis() > RETRY_INTERVAL_MS;
    }

    /**
     * Skips the isStale check, so the whole list is requested even when entries are fresh or the
     * device is offline.
     */
    public static void requestConfigs(List list) {
        doRequest(list);
    }

    /**
     * Requests a single name only when isStale says so; otherwise it logs and returns.
     */
    public static void requestConfig(String str) {
        if (isStale(str)) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(str);
            doRequest(arrayList);
            return;
        }
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 50), Base64DecryptUtils.decrypt(new byte[]{}, 206));
    }

    /**
     * Builds a JSON array with one object per name holding the name and its cached value from
     * ConfigCache; an exception stops the loop, and the objects added so far are still returned.
     */
    private static String buildRequestBody(List<String> list) {
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < list.size(); i++) {
                JSONObject entry = new JSONObject();
                String str = list.get(i);
                entry.put(HexDecryptUtils.decrypt(new byte[]{}, 133), str);
                entry.put(HexDecryptUtils.decrypt(new byte[]{}, 243), ConfigCache.getInstance().getValue(str));
                jsonArray.put(entry);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray.toString();
    }

    /**
     * Hands the string to RequestTask on TaskExecutor and returns without waiting.
     */
    public static void postRequest(String str) {
        TaskExecutor.post(new RequestTask(str));
    }

    /**
     * An empty response is ignored; only a top-level status of zero leads to marking and merging,
     * and optInt also yields zero when that field is absent. Any parsing or merging exception is
     * logged.
     */
    public static void parseResponse(String str, List<String> list) {
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                if (jsonObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 8)) == 0) {
                    // Marking comes before merging, so even if merging throws, the names are not
                    // requested again through isExpired for 30 minutes.
                    markRequested(list);
                    mergeConfigs(jsonObject.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 198)).optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 137)), list);
                }
            } catch (Exception e) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 3), Base64DecryptUtils.decrypt(new byte[]{}, 194) + e.toString());
            }
        }
    }

    /**
     * A null or empty list does nothing; otherwise a request handled at time t gives each name t +
     * 1800000 ms.
     */
    private static void markRequested(List<String> list) {
        if (list != null && list.size() != 0) {
            int i = 0;
            while (true) {
                int current = i;
                if (current < list.size()) {
                    expireTimes.put(list.get(current), Long.valueOf(System.currentTimeMillis() + RETRY_INTERVAL_MS));
                    i = current + 1;
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Returns early when CommonUtil reports the feature disabled. It also returns at once when
     * another request holds isFetching, so the names from that call are dropped rather than
     * queued.
     */
    private static void doRequest(List<String> list) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 125), HexDecryptUtils.decrypt(new byte[]{}, 222) + list.toString());
        if (CommonUtil.isDisabled(HexDecryptUtils.decrypt(new byte[]{}, 253))) {
            return;
        }
        // Only one request may run at a time.
        if (isFetching.compareAndSet(false, true)) {
            // Form fields sent with the request: advertising id, device model, OS version, a value
            // chosen by isInternational, package name, SDK and app versions, instance id, region
            // and the JSON body from buildRequestBody.
            Map<String, String> hashMap = new HashMap<>();
            try {
                Context context = AppContext.getContext();
                hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 183), OaidManager.getInstance().getOaid(context));
                hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 9), CommonUtil.getDeviceModel());
                hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 232), CommonUtil.getOsVersion());
                hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 68), CommonUtil.isInternational() ? HexDecryptUtils.decrypt(new byte[]{}, 29) : Base64DecryptUtils.decrypt(new byte[]{}, 9));
                hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 253), Base64DecryptUtils.decrypt(new byte[]{}, 124));
                hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 220), AppContext.getPackageName());
                hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 25), CommonUtil.getSdkVersion());
                hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 111), DeviceUtil.getInstanceId());
                hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 226), CommonUtil.getRegion());
                hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 199), buildRequestBody(list));
                hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 17), AppContext.getAppVersion());
                hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 130), Base64DecryptUtils.decrypt(new byte[]{}, 27));
                hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 73), HexDecryptUtils.decrypt(new byte[]{}, 125));
                String url = ConfigPrefs.getInstance().getConfigUrl();
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 57), Base64DecryptUtils.decrypt(new byte[]{}, 234) + url);
                // Posts the fields to the URL held in ConfigPrefs and feeds the returned text to
                // parseResponse with the same list.
                String response = HttpUtil.postFormSigned(url, hashMap, true);
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{55, 71, 55, 116, 27, 117, 19, 122, 29, 72, 56, 92, 61, 73, 44, 94}, 118), Base64DecryptUtils.decrypt(new byte[]{}, 123) + response);
                parseResponse(response, list);
            } catch (Exception e) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 93), HexDecryptUtils.decrypt(new byte[]{}, 158) + e.getMessage());
            } finally {
                // Cleared in finally, so a failed or throwing request does not block later
                // requests.
                isFetching.set(false);
            }
        }
    }

    /**
     * A missing or empty array leaves no item to store, so every requested name gets a placeholder
     * entry with the random expiry.
     */
    private static void mergeConfigs(JSONArray jsonArray, List<String> list) throws JSONException {
        String str;
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 211), Base64DecryptUtils.decrypt(new byte[]{}, 136));
        // Expire at a random point between one and two days from now.
        long expireTime = (System.currentTimeMillis() + 86400000) + ((long) new Random().nextInt(86400000));
        if (jsonArray == null || jsonArray.length() <= 0) {
            saveEntries(list, expireTime);
            return;
        }
        // Collects the names that came back so expireMissing can find requested names absent from
        // the response; items without a name are skipped.
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject item = jsonArray.optJSONObject(i);
            if (item == null) {
                str = "";
            } else {
                str = item.optString(Base64DecryptUtils.decrypt(new byte[]{}, 95));
            }
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 158), Base64DecryptUtils.decrypt(new byte[]{}, 205) + str);
            if (!TextUtils.isEmpty(str)) {
                arrayList.add(str);
                applyConfigItem(str, item, expireTime);
            }
        }
        expireMissing(list, expireTime, arrayList);
    }

    /**
     * Compares the item's number with the one cached for this name; when the cached value is
     * positive and not smaller than the incoming one, only a name-and-expiry entry is written.
     * Cached 5 with incoming 5 or 4 takes that path; cached 5 with incoming 6, or cached 0, goes
     * on to the type switch.
     */
    private static void applyConfigItem(String str, JSONObject jsonObject, long j) throws JSONException {
        int i;
        int optInt = jsonObject == null ? 0 : jsonObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 248));
        int intValue = ConfigCache.getInstance().getIntValue(str);
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 76), Base64DecryptUtils.decrypt(new byte[]{}, 48) + intValue + Base64DecryptUtils.decrypt(new byte[]{}, 225) + optInt);
        if (intValue > 0 && optInt <= intValue) {
            saveRemovedConfig(jsonObject, j);
            return;
        }
        if (jsonObject != null) {
            i = jsonObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 40));
        } else {
            i = -1;
        }
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 227), HexDecryptUtils.decrypt(new byte[]{}, 238) + i);
        // Types 0 and 1 store the item itself as params, type 2 merges its sub array with the
        // cached one, and any other value, including -1 for a null item, stores nothing.
        if (i == 0 || i == 1) {
            saveConfigWithType(jsonObject, j, optInt);
        } else if (i == 2) {
            saveConfig(jsonObject, j);
        } else {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 85), Base64DecryptUtils.decrypt(new byte[]{}, 66));
        }
    }

    /**
     * Stores nothing unless the item has the required field; params come from attachSubConfigs and
     * are null when that merge fails.
     */
    private static void saveConfig(JSONObject jsonObject, long j) {
        ArrayList arrayList = new ArrayList();
        if (jsonObject != null && jsonObject.has(Base64DecryptUtils.decrypt(new byte[]{}, 74))) {
            CloudConfigEntry eventRecord = new CloudConfigEntry();
            eventRecord.content = jsonObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 183));
            eventRecord.eventName = jsonObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 22));
            eventRecord.signature = parsePriority(jsonObject);
            eventRecord.timestamp = j;
            eventRecord.params = attachSubConfigs(eventRecord.eventName, jsonObject);
            arrayList.add(eventRecord);
        } else {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 177), HexDecryptUtils.decrypt(new byte[]{}, 245));
        }
        if (!arrayList.isEmpty()) {
            ConfigCache.getInstance().saveAsync(arrayList);
        } else {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 70), HexDecryptUtils.decrypt(new byte[]{}, 167));
        }
    }

    /**
     * Writes an entry holding only the name and the new expiry; content, priority and params keep
     * their defaults.
     */
    private static void saveRemovedConfig(JSONObject jsonObject, long j) {
        ArrayList arrayList = new ArrayList();
        if (jsonObject != null) {
            CloudConfigEntry eventRecord = new CloudConfigEntry();
            eventRecord.eventName = jsonObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 59));
            eventRecord.timestamp = j;
            arrayList.add(eventRecord);
        }
        if (!arrayList.isEmpty()) {
            ConfigCache.getInstance().saveAsync(arrayList);
        } else {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 255), Base64DecryptUtils.decrypt(new byte[]{}, 53));
        }
    }

    /**
     * Unlike saveConfig, stores the whole item as params without merging sub arrays, and the
     * incoming item is modified in place when cached data is copied into it.
     */
    private static void saveConfigWithType(JSONObject jsonObject, long j, int i) throws JSONException {
        ArrayList arrayList = new ArrayList();
        if (jsonObject != null) {
            CloudConfigEntry eventRecord = new CloudConfigEntry();
            eventRecord.content = jsonObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 94));
            eventRecord.eventName = jsonObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 6));
            eventRecord.signature = parsePriority(jsonObject);
            eventRecord.timestamp = j;
            // Carry over the cached sub configs when the new item has none.
            if (!jsonObject.has(Base64DecryptUtils.decrypt(new byte[]{}, 116))) {
                CloudConfigEntry record = ConfigCache.getInstance().getRecord(eventRecord.eventName);
                if (record != null) {
                    JSONObject params = record.params;
                    if (params != null && params.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 177)) != null) {
                        JSONArray optJSONArray = record.params.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 236));
                        jsonObject.put(HexDecryptUtils.decrypt(new byte[]{}, 87), optJSONArray);
                    }
                }
            }
            eventRecord.params = jsonObject;
            arrayList.add(eventRecord);
        }
        if (!arrayList.isEmpty()) {
            ConfigCache.getInstance().saveAsync(arrayList);
        } else {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 82), Base64DecryptUtils.decrypt(new byte[]{}, 173));
        }
    }

    /**
     * A missing value defaults to 100, and anything outside 0 to 100 becomes 100: 40 stays 40,
     * while 150 and -1 both give 100.
     */
    private static int parsePriority(JSONObject jsonObject) {
        try {
            int optInt = jsonObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 64), MAX_PRIORITY);
            if (optInt >= 0 && optInt <= MAX_PRIORITY) {
                return optInt;
            }
            return MAX_PRIORITY;
        } catch (Exception e) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 139), HexDecryptUtils.decrypt(new byte[]{}, 90) + e.getMessage());
            return MAX_PRIORITY;
        }
    }

    /**
     * Reads the cached entry's sub array and the item's incoming one, writes their merge back into
     * the item and returns it; any exception, such as a cached record with null params, yields
     * null.
     */
    private static JSONObject attachSubConfigs(String str, JSONObject jsonObject) {
        try {
            CloudConfigEntry record = ConfigCache.getInstance().getRecord(str);
            JSONArray cached = record != null ? record.params.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 207)) : null;
            JSONArray incoming = jsonObject.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 125));
            jsonObject.put(HexDecryptUtils.decrypt(new byte[]{}, 98), mergeSubConfigs(cached, incoming));
            return jsonObject;
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 189), HexDecryptUtils.decrypt(new byte[]{}, 75) + e.toString());
            return null;
        }
    }

    // Incoming items replace cached items with the same key; some incoming items only remove.
    private static JSONArray mergeSubConfigs(JSONArray cached, JSONArray incoming) {
        // Starts from the cached array object itself, so the removals and additions below change
        // the JSONArray held by the cached record's params.
        JSONArray merged = cached;
        int i = 0;
        while (true) {
            try {
                if (incoming == null || i >= incoming.length()) {
                    return merged;
                }
                JSONObject item = incoming.optJSONObject(i);
                String key = item.optString(HexDecryptUtils.decrypt(new byte[]{}, 107));
                // Removes only the first cached item whose field matches the incoming key.
                for (int j = 0; merged != null && j < merged.length(); j++) {
                    if (TextUtils.equals(key, merged.optJSONObject(j).optString(Base64DecryptUtils.decrypt(new byte[]{}, 138)))) {
                        merged.remove(j);
                        break;
                    }
                }
                // The item is appended unless it has the first field and either lacks the second
                // or has it equal to the fixed string. Appended items go to the end, so cached [a,
                // b] with an incoming a gives [b, a].
                if (!item.has(Base64DecryptUtils.decrypt(new byte[]{}, 128)) || item.has(Base64DecryptUtils.decrypt(new byte[]{}, 188)) && !TextUtils.equals(item.optString(HexDecryptUtils.decrypt(new byte[]{}, 219)), HexDecryptUtils.decrypt(new byte[]{}, 129))) {
                    if (merged == null) {
                        merged = new JSONArray();
                    }
                    merged.put(item);
                }
            } catch (Exception e) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 159), HexDecryptUtils.decrypt(new byte[]{}, 198) + e.toString());
                return merged;
            }
            i++;
        }
    }

    /**
     * When the counts differ, removes the received names from the requested list, which changes
     * the caller's list, and saves placeholders for the rest; requested [a, b, c] with received
     * [a] stores placeholders for b and c.
     */
    private static void expireMissing(List<String> list, long j, List<String> list2) {
        try {
            if (list.size() != list2.size()) {
                list.removeAll(list2);
                saveEntries(list, j);
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 148), Base64DecryptUtils.decrypt(new byte[]{}, 239) + e.toString());
        }
    }

    /**
     * Placeholders carry only the name, priority 100 and the expiry, so once stored, isStale
     * treats those names as fresh until the expiry passes.
     */
    private static void saveEntries(List<String> list, long j) {
        try {
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                CloudConfigEntry eventRecord = new CloudConfigEntry();
                eventRecord.eventName = list.get(i);
                eventRecord.signature = 100;
                eventRecord.timestamp = j;
                arrayList.add(eventRecord);
            }
            ConfigCache.getInstance().saveAsync(arrayList);
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 149), Base64DecryptUtils.decrypt(new byte[]{}, 128) + e.toString());
        }
    }

    /**
     * Passes the object to ResponseHandleTask on TaskExecutor and returns without waiting.
     */
    public static void postReport(JSONObject jsonObject) {
        TaskExecutor.post(new ResponseHandleTask(jsonObject));
    }
}
