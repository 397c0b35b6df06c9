package app.image.common.base.util;

import com.xiaomi.onetrack.OneTrack;

import java.util.HashMap;
import java.util.Map;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

/** Sends an info map as an event of the app's event tracker, under the session it belongs to. */
public class SessionEventSender {
    public static final String SESSION_KEY = "session_id";

    public static void send(String sessionId, String eventName, HashMap info) {
        OneTrack tracker = OneTrack.getInstance();
        if (tracker == null) {
            Logger2.warn("SessionEventSender", "no event tracker, not sent: " + eventName);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        for (Object entry : info.entrySet()) {
            Map.Entry pair = (Map.Entry) entry;
            params.put(String.valueOf(pair.getKey()), pair.getValue());
        }
        params.put(SESSION_KEY, sessionId);
        tracker.track(eventName, params);
    }
}
