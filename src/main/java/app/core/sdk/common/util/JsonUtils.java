/*
 * Small JSON getters that return the caller's fallback when a key is absent.
 */
package app.core.sdk.common.util;

import org.json.JSONObject;

/** JSON reads with a fallback value. */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static String optString(JSONObject json, String key, String fallback) {
        return json.has(key) ? json.optString(key, fallback) : fallback;
    }

    public static int optInt(JSONObject json, String key, int fallback) {
        // A value that is neither a number nor a numeric string also gives the fallback.
        return json.optInt(key, fallback);
    }
}
