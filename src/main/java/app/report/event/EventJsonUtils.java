/*
 * Flattens an EventData into string entries added to the caller's map, then copies every entry of
 * that map into a new JSONObject. Keys come from decrypt calls; category, scene and action become
 * text through their a() method. The caller's map is changed in place and keeps the added entries.
 */
package app.report.event;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * Puts the fields of an event into the given map and turns the map into JSON.
 */
public class EventJsonUtils {

    /**
     * Params must be non-null and writable; existing entries under the same keys are overwritten.
     */
    public static JSONObject buildEventJson(EventData eventData, Map<String, String> params) {

        // Concatenating with an empty string yields decimal text, so 1500 becomes "1500".
        String time = eventData.getEventTime() + "";
        params.put(HexDecryptUtils.decrypt(new byte[] {}, 135), time);
        String eventName = eventData.getEventName();
        params.put(HexDecryptUtils.decrypt(new byte[] {}, 209), eventName);
        String category = eventData.getCategory().a();
        params.put(HexDecryptUtils.decrypt(new byte[] {}, 25), category);
        String scene = eventData.getScene().a();
        params.put(Base64DecryptUtils.decrypt(new byte[] {}, 224), scene);
        String action = eventData.getAction().a();
        params.put(HexDecryptUtils.decrypt(new byte[] {}, 143), action);
        String label = eventData.getLabel();
        params.put(Base64DecryptUtils.decrypt(new byte[] {}, 154), label);
        String duration = eventData.getDuration() + "";
        params.put(Base64DecryptUtils.decrypt(new byte[] {}, 180), duration);
        // Adds a fixed entry that does not depend on the event.
        params.put(HexDecryptUtils.decrypt(new byte[] {}, 75), Base64DecryptUtils.decrypt(new byte[] {}, 155));
        return toJson(params);
    }

    public static JSONObject toJson(Map<String, String> params) {
        JSONObject object = new JSONObject();
        // An exception such as a null key stops the loop, but the partly filled object is still
        // returned; a null value makes JSONObject.put leave that key out.
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                object.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
