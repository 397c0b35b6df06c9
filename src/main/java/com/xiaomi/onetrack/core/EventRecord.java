/*
 * Holds one tracked event and builds the JSON payload of device, app and session fields sent with
 * events. A record is made either through Builder, which copies every field except appId and
 * packageName, or through the empty constructor plus setters, and isValid checks that it is
 * complete. The static buildRecordJson overloads take an event name or a OneTrackEvent and fill
 * keys named by EventKeys. They read identifiers, session data and settings from Configuration,
 * AppContext, DeviceUtil, CommonUtil and PreferenceStore. Their localOnly flag decides whether
 * device identifiers, session and plugin fields and locale are included.
 */
package com.xiaomi.onetrack.core;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.api.OneTrackEvent;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.ClientInfo;
import com.xiaomi.onetrack.util.DeviceUtil;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import com.xiaomi.onetrack.util.DebugFlags;
import com.xiaomi.onetrack.util.CommonUtil;
import com.xiaomi.onetrack.util.PreferenceStore;
import com.xiaomi.onetrack.util.ValueCodec;
import com.xiaomi.onetrack.util.SessionManager;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import org.json.JSONException;
import org.json.JSONObject;

public class EventRecord {
    private static final String TAG = null;

    /**
     * Priority levels stored in priority; getType reports the same value.
     */
    public static final int PRIORITY_LOW = 0;

    public static final int PRIORITY_NORMAL = 1;

    public static final int PRIORITY_HIGH = 2;

    private String eventName;
    private String eventId;
    private String eventType;
    private long timestamp;
    private int priority;
    private long duration;
    /**
     * Payload of the event; getData, getContent and setContent all read or replace this same
     * object.
     */
    private JSONObject extras;
    /**
     * Not set by Builder; stays null unless setAppId is called.
     */
    private String appId;
    private String packageName;

    public String getEventName() {
        return eventName;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public void setExtras(JSONObject extras) {
        this.extras = extras;
    }

    public JSONObject getExtras() {
        return this.extras;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    // The event's JSON payload is kept as its extras.
    public JSONObject getData() {
        return extras;
    }

    public JSONObject getContent() {
        return extras;
    }

    public void setContent(JSONObject content) {
        this.extras = content;
    }

    // The upload level of an event is its priority (PRIORITY_LOW..HIGH = levels 0..2).
    public int getType() {
        return priority;
    }

    // A record is valid when its extras carry both required keys and it has a name and an id
    public boolean isValid() {
        // Any exception while checking the keys is logged and treated as invalid, so callers get
        // only true or false.
        try {
            // A record without extras is invalid before any key lookup.
            if (extras == null) {
                return false;
            }
            if (extras.has(Base64DecryptUtils.decrypt(new byte[]{}, 98))
                    && extras.has(Base64DecryptUtils.decrypt(new byte[]{}, 58))
                    && !TextUtils.isEmpty(eventName) && !TextUtils.isEmpty(eventId)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 151),
                    HexDecryptUtils.decrypt(new byte[]{}, 23), e);
            return false;
        }
    }

    /**
     * Collects fields for a record. build copies them into a new EventRecord, so later builder
     * changes do not affect records already built, but the extras object itself is shared by
     * reference.
     */
    public static class Builder {
        private String eventName;
        private String eventId;
        private String eventType;
        private long timestamp;
        private JSONObject extras;
        private long duration;
        /**
         * Stays 0, which equals PRIORITY_LOW, when setPriority is never called.
         */
        private int priority;

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setEventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder setEventType(String eventType) {
            this.eventType = eventType;
            return this;
        }

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setExtras(JSONObject json) {
            this.extras = json;
            return this;
        }

        public EventRecord build() {
            return new EventRecord(this);
        }
    }

    /**
     * Copies every builder field except appId and packageName, which have no builder setters and
     * stay null.
     */
    private EventRecord(Builder builder) {
        timestamp = builder.timestamp;
        eventName = builder.eventName;
        eventId = builder.eventId;
        eventType = builder.eventType;
        priority = builder.priority;
        extras = builder.extras;
        duration = builder.duration;
    }

    /**
     * Used when fields are filled by setters instead of Builder; every field starts null or zero.
     */
    public EventRecord() {
    }

    // Keys of the JSON payload built for each record
    public static class EventKeys {
        /**
         * Each key is decoded once when EventKeys is first loaded. The fields are public and not
         * final, so a reassignment changes the key used by every later payload.
         */
        public static String EVENT_NAME = HexDecryptUtils.decrypt(new byte[]{}, 117);

        public static String IMEI = HexDecryptUtils.decrypt(new byte[]{}, 245);

        public static String OAID = HexDecryptUtils.decrypt(new byte[]{}, 202);

        public static String ALTERNATE_ID = Base64DecryptUtils.decrypt(new byte[]{}, 190);

        public static String GAID = HexDecryptUtils.decrypt(new byte[]{}, 79);

        public static String SECONDARY_ID = Base64DecryptUtils.decrypt(new byte[]{}, 153);

        public static String SESSION_ID = HexDecryptUtils.decrypt(new byte[]{}, 43);

        public static String MANUFACTURER = Base64DecryptUtils.decrypt(new byte[]{}, 243);

        public static String MODEL = Base64DecryptUtils.decrypt(new byte[]{}, 192);

        public static String PLATFORM = HexDecryptUtils.decrypt(new byte[]{}, 241);

        public static String RESOLUTION = HexDecryptUtils.decrypt(new byte[]{}, 87);

        public static String APP_VERSION_NAME = Base64DecryptUtils.decrypt(new byte[]{}, 24);

        public static String SDK_VERSION = Base64DecryptUtils.decrypt(new byte[]{}, 11);

        public static String APP_ID = HexDecryptUtils.decrypt(new byte[]{}, 84);

        public static String APP_KEY = HexDecryptUtils.decrypt(new byte[]{}, 112);

        public static String PACKAGE_NAME = HexDecryptUtils.decrypt(new byte[]{}, 231);

        public static String CHANNEL = HexDecryptUtils.decrypt(new byte[]{}, 96);

        public static String TIMESTAMP = HexDecryptUtils.decrypt(new byte[]{}, 215);

        public static String PROCESS_NAME = Base64DecryptUtils.decrypt(new byte[]{}, 61);

        public static String NET_TYPE = Base64DecryptUtils.decrypt(new byte[]{}, 27);

        public static String USER_AGENT = HexDecryptUtils.decrypt(new byte[]{}, 200);

        public static String PLUGIN_ID = HexDecryptUtils.decrypt(new byte[]{}, 4);

        public static String DATA_TYPE = HexDecryptUtils.decrypt(new byte[]{}, 220);

        public static String SESSION_KEY = HexDecryptUtils.decrypt(new byte[]{}, 140);

        public static String SESSION_TOKEN = Base64DecryptUtils.decrypt(new byte[]{}, 154);

        public static String LOCALE = HexDecryptUtils.decrypt(new byte[]{}, 56);

        public static String MODE = HexDecryptUtils.decrypt(new byte[]{}, 70);

        public static String USER_TOKEN = HexDecryptUtils.decrypt(new byte[]{}, 52);

        public static String DEBUG = HexDecryptUtils.decrypt(new byte[]{}, 204);

        public static String CLIENT_ID = HexDecryptUtils.decrypt(new byte[]{}, 98);

        public static String ROM_VERSION = HexDecryptUtils.decrypt(new byte[]{}, 125);

        public static String AD_EVENT = Base64DecryptUtils.decrypt(new byte[]{}, 166);

        public static String LOCAL_ONLY = Base64DecryptUtils.decrypt(new byte[]{}, 141);

        public static String RESERVED_KEY = Base64DecryptUtils.decrypt(new byte[]{}, 137);

        public static String EXTRA_INFO = HexDecryptUtils.decrypt(new byte[]{}, 29);
    }

    /**
     * Same as the full overload with an empty pluginId, which makes addPluginId fall back to the
     * configured plugin id.
     */
    public static JSONObject buildRecordJson(String eventName, Configuration configuration, OneTrack.IEventHook hook, ClientInfo clientInfo, boolean localOnly, boolean isAdEvent) throws JSONException {
        return buildRecordJson(eventName, configuration, hook, "", clientInfo, localOnly, isAdEvent);
    }

    public static JSONObject buildRecordJson(String eventName, Configuration configuration, OneTrack.IEventHook hook, String pluginId, ClientInfo clientInfo, boolean localOnly, boolean isAdEvent) throws JSONException {
        JSONObject json = new JSONObject();
        Context context = AppContext.getContext();
        json.put(EventKeys.EVENT_NAME, eventName);
        // localOnly skips device identifiers, session id, plugin id, stored session key and token,
        // and locale; the remaining device and app fields below are written either way.
        if (!localOnly) {
            // A flag held by CommonUtil overrides the configuration when present; for example, if
            // hasInternationalFlag is true, configuration.isInternational() is not consulted.
            boolean isInternational = CommonUtil.hasInternationalFlag() ? CommonUtil.isInternational() : configuration.isInternational();
            if (isInternational) {
                // International payloads get the advertising id only for events the hook marks as
                // recommend events, and only when it is non-empty; with a null hook it is never
                // added.
                if (hook != null && hook.isRecommendEvent(eventName)) {
                    String aaid = DeviceUtil.getGaid(context);
                    if (!TextUtils.isEmpty(aaid)) {
                        json.put(EventKeys.GAID, aaid);
                    }
                }
            } else {
                // Otherwise IMEI and OAID are both written with no emptiness check.
                String imei = DeviceUtil.getEncodedImeiA(context);
                json.put(EventKeys.IMEI, imei);
                json.put(EventKeys.OAID, OaidManager.getInstance().getOaid(context));
            }
            String sessionId = SessionManager.getInstance().getSessionId();
            json.put(EventKeys.SESSION_ID, sessionId);
            // An empty pluginId passed in resolves to configuration.getPluginId().
            addPluginId(json, configuration, pluginId);
            // Adds the stored session key and token only when both are present.
            addAppInfo(json, context);
            json.put(EventKeys.LOCALE, CommonUtil.getLocale());
        }
        json.put(EventKeys.MANUFACTURER, DeviceUtil.getManufacturer());
        json.put(EventKeys.MODEL, DeviceUtil.getModel());
        json.put(EventKeys.PLATFORM, Base64DecryptUtils.decrypt(new byte[]{}, 253));
        json.put(EventKeys.RESOLUTION, CommonUtil.getResolution());
        json.put(EventKeys.APP_VERSION_NAME, CommonUtil.getAppVersionName());
        json.put(EventKeys.SDK_VERSION, CommonUtil.getSdkVersion());
        json.put(EventKeys.APP_KEY, AppContext.getAppKey());
        // Time the payload is built, not when the event happened; the OneTrackEvent overload uses
        // the event's own timestamp.
        json.put(EventKeys.TIMESTAMP, System.currentTimeMillis());
        json.put(EventKeys.PROCESS_NAME, CommonUtil.getProcessName());
        json.put(EventKeys.NET_TYPE, NetworkUtils.getNetType(context).toString());
        json.put(EventKeys.USER_AGENT, CommonUtil.getUserAgent());
        json.put(EventKeys.DATA_TYPE, Base64DecryptUtils.decrypt(new byte[]{}, 196));
        // Ad events report the configuration's ad app id under the same APP_ID key, and AD_EVENT
        // records which one was used.
        if (isAdEvent) {
            json.put(EventKeys.APP_ID, configuration.getAdEventAppId());
        } else {
            json.put(EventKeys.APP_ID, configuration.getAppId());
        }
        json.put(EventKeys.AD_EVENT, isAdEvent);
        String packageName = AppContext.getPackageName();
        json.put(EventKeys.PACKAGE_NAME, packageName);
        // A null or empty configured channel falls back to a decoded default.
        String channel = !TextUtils.isEmpty(configuration.getChannel()) ? configuration.getChannel() : Base64DecryptUtils.decrypt(new byte[]{}, 40);
        json.put(EventKeys.CHANNEL, channel);
        // A missing mode is reported as OneTrack.Mode.APP.
        OneTrack.Mode mode = configuration.getMode() != null ? configuration.getMode() : OneTrack.Mode.APP;
        json.put(EventKeys.MODE, mode.getType());
        // The stored user token is encoded by ValueCodec before it goes into the payload.
        String encodeUserToken = ValueCodec.encode(PreferenceStore.getUserToken());
        json.put(EventKeys.USER_TOKEN, encodeUserToken);
        // The DEBUG key is present only while DebugFlags.isDebug is set; otherwise it is left out
        // rather than written as false.
        if (DebugFlags.isDebug) {
            json.put(EventKeys.DEBUG, true);
        }
        json.put(EventKeys.CLIENT_ID, clientInfo.getClientId());
        json.put(EventKeys.ROM_VERSION, DeviceUtil.getRomVersion());
        // Written in both cases, so the payload itself states which field set was used.
        json.put(EventKeys.LOCAL_ONLY, localOnly);
        return json;
    }

    /**
     * Follows the name-based overload but takes name, timestamp, app id, channel and the session
     * pair from the event. Here the plugin id always comes from configuration, the session pair
     * comes from the event rather than PreferenceStore, and an EXTRA_INFO value is added.
     */
    public static JSONObject buildRecordJson(OneTrackEvent event, Configuration configuration, OneTrack.IEventHook hook, ClientInfo clientInfo, boolean localOnly, boolean isAdEvent) throws JSONException {
        JSONObject json = new JSONObject();
        Context context = AppContext.getContext();
        json.put(EventKeys.EVENT_NAME, event.getEventName());
        if (!localOnly) {
            boolean isInternational = CommonUtil.hasInternationalFlag() ? CommonUtil.isInternational() : configuration.isInternational();
            if (isInternational) {
                if (hook != null && hook.isRecommendEvent(event.getEventName())) {
                    String aaid = DeviceUtil.getGaid(context);
                    if (!TextUtils.isEmpty(aaid)) {
                        json.put(EventKeys.GAID, aaid);
                    }
                }
            } else {
                String imei = DeviceUtil.getEncodedImeiA(context);
                json.put(EventKeys.IMEI, imei);
                json.put(EventKeys.OAID, OaidManager.getInstance().getOaid(context));
            }
            String sessionId = SessionManager.getInstance().getSessionId();
            json.put(EventKeys.SESSION_ID, sessionId);
            String pluginId = configuration.getPluginId();
            json.put(EventKeys.PLUGIN_ID, pluginId);
            String sessionKey = event.getSessionKey();
            String sessionToken = event.getSessionToken();
            // Both session values must be non-empty; if only one is set, neither is written.
            if (!TextUtils.isEmpty(sessionKey) && !TextUtils.isEmpty(sessionToken)) {
                json.put(EventKeys.SESSION_KEY, sessionKey);
                json.put(EventKeys.SESSION_TOKEN, sessionToken);
            }
            json.put(EventKeys.LOCALE, CommonUtil.getLocale());
        }
        json.put(EventKeys.AD_EVENT, isAdEvent);
        json.put(EventKeys.MANUFACTURER, DeviceUtil.getManufacturer());
        json.put(EventKeys.MODEL, DeviceUtil.getModel());
        json.put(EventKeys.PLATFORM, Base64DecryptUtils.decrypt(new byte[]{}, 5));
        json.put(EventKeys.RESOLUTION, CommonUtil.getResolution());
        json.put(EventKeys.APP_VERSION_NAME, CommonUtil.getAppVersionName());
        json.put(EventKeys.SDK_VERSION, CommonUtil.getSdkVersion());
        json.put(EventKeys.APP_KEY, AppContext.getAppKey());
        // Uses the event's recorded time, so building the payload later keeps the original time.
        json.put(EventKeys.TIMESTAMP, event.getTimestamp());
        json.put(EventKeys.PROCESS_NAME, CommonUtil.getProcessName());
        json.put(EventKeys.NET_TYPE, NetworkUtils.getNetType(context).toString());
        json.put(EventKeys.USER_AGENT, CommonUtil.getUserAgent());
        json.put(EventKeys.DATA_TYPE, HexDecryptUtils.decrypt(new byte[]{}, 187));
        // The app id comes from the event, not from configuration, whatever isAdEvent says.
        json.put(EventKeys.APP_ID, event.getAppId());
        String packageName = AppContext.getPackageName();
        json.put(EventKeys.PACKAGE_NAME, packageName);
        // A null or empty event channel falls back to a decoded default.
        String channel = !TextUtils.isEmpty(event.getChannel()) ? event.getChannel() : HexDecryptUtils.decrypt(new byte[]{}, 207);
        json.put(EventKeys.CHANNEL, channel);
        OneTrack.Mode mode = configuration.getMode() != null ? configuration.getMode() : OneTrack.Mode.APP;
        json.put(EventKeys.MODE, mode.getType());
        String encodeUserToken = ValueCodec.encode(PreferenceStore.getUserToken());
        json.put(EventKeys.USER_TOKEN, encodeUserToken);
        if (DebugFlags.isDebug) {
            json.put(EventKeys.DEBUG, true);
        }
        json.put(EventKeys.CLIENT_ID, clientInfo.getClientId());
        json.put(EventKeys.ROM_VERSION, DeviceUtil.getRomVersion());
        json.put(EventKeys.LOCAL_ONLY, localOnly);
        json.put(EventKeys.EXTRA_INFO, Base64DecryptUtils.decrypt(new byte[]{}, 224));
        return json;
    }

    /**
     * Reads the session pair from PreferenceStore and writes both only when both are non-empty, so
     * a payload never carries one without the other.
     */
    private static void addAppInfo(JSONObject json, Context context) throws JSONException {
        String sessionKey = PreferenceStore.getSessionKey();
        String sessionToken = PreferenceStore.getSessionToken();
        if (!TextUtils.isEmpty(sessionKey) && !TextUtils.isEmpty(sessionToken)) {
            json.put(EventKeys.SESSION_KEY, sessionKey);
            json.put(EventKeys.SESSION_TOKEN, sessionToken);
        }
    }

    /**
     * Prefers the caller's plugin id; a null or empty one is replaced by
     * configuration.getPluginId(). For example, the shorter name-based overload passes "" and so
     * always gets the configured id.
     */
    private static void addPluginId(JSONObject json, Configuration configuration, String pluginId) throws JSONException {
        if (!TextUtils.isEmpty(pluginId)) {
            json.put(EventKeys.PLUGIN_ID, pluginId);
        } else {
            json.put(EventKeys.PLUGIN_ID, configuration.getPluginId());
        }
    }
}
