package app.image.thumbnail.config;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/** Reads a config text (a JSON object) into its key/value pairs; a text that is no JSON object gives none. */
public class JsonConfigParser {
    public static HashMap<String, String> parse(String content) {
        HashMap<String, String> values = new HashMap<>();
        try {
            JSONObject json = new JSONObject(content);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                values.put(key, json.optString(key));
            }
        } catch (JSONException | NullPointerException e) {
            values.clear();
        }
        return values;
    }
}
