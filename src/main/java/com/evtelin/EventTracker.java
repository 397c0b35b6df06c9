/*
 * Static helpers forward analytics events to EventDispatcher, using the application from
 * AppContextAccessor. Every Throwable is caught and printed, so a failed report never reaches the
 * caller. trackEvent attaches four config values to one particular event id and sends any other id
 * bare. The map variants send parameters supplied by the caller.
 */
package com.evtelin;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.config.ConfigHelper;
import com.talmetec.hub.EventDispatcher;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import sdk.core.AdCallbacks.AdCallbacks.HostRuleParser.AppContextAccessor;

public final class EventTracker {

    private static boolean enabled = false;

    private EventTracker() {
    }

    public static void checkEnabled() {
        boolean current = enabled;
    }


    /**
     * 埋点事件
     */
    public static void trackEvent(String eventId) {
        try {
            HashMap<String, String> map = null;
            // Only an id equal to the decrypted value gets parameters: four keys, each filled by
            // ConfigHelper.getConfigValue. Any other id is sent without a map.
            if (!TextUtils.equals(eventId, HexDecryptUtils.decrypt(new byte[]{}, 223))) {
                EventDispatcher.getInstance().event(AppContextAccessor.init().getApplication(), eventId);
            } else {
                map = new HashMap<>();
                map.put(HexDecryptUtils.decrypt(new byte[]{}, 4), ConfigHelper.getConfigValue(Base64DecryptUtils.decrypt(new byte[]{}, 196)));
                map.put(HexDecryptUtils.decrypt(new byte[]{}, 116), ConfigHelper.getConfigValue(Base64DecryptUtils.decrypt(new byte[]{}, 79)));
                map.put(HexDecryptUtils.decrypt(new byte[]{}, 182), ConfigHelper.getConfigValue(HexDecryptUtils.decrypt(new byte[]{}, 1)));
                map.put(Base64DecryptUtils.decrypt(new byte[]{}, 199), ConfigHelper.getConfigValue(HexDecryptUtils.decrypt(new byte[]{}, 185)));
                EventDispatcher.getInstance().event(AppContextAccessor.init().getApplication(), eventId, map);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 埋点事件
     */
    @SuppressWarnings("unchecked")
    public static void trackEventMap(String eventId, Map<String, Object> data) {
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            // Values become strings by concatenation, so a null value becomes "null"; a null data
            // map sends an empty map rather than none.
            if (data != null) {
                Iterator iterator = data.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    map.put(key, data.get(key) + "");
                }
            }
            EventDispatcher.getInstance().event(AppContextAccessor.init().getApplication(), eventId, map);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 埋点事件
     */
    public static void trackEventHashMap(String eventId, HashMap<String, String> map) {
        try {
            // The caller's map is passed through as given, including null.
            EventDispatcher.getInstance().event(AppContextAccessor.init().getApplication(), eventId, map);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

}
