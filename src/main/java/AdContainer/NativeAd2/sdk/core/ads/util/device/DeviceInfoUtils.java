/*
 * Builds the device part of an ad request from Build fields and SystemInfoUtils, then copies in
 * the caller's parameters.
 */
package AdContainer.NativeAd2.sdk.core.ads.util.device;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import AdContainer.core.core.core.core.helper.core.SystemInfoUtils;

/** The device part of an ad request, with the caller's extra parameters. */
public final class DeviceInfoUtils {
    public static JSONObject fromDevice(Context context, Map<String, String> params) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("model", Build.MODEL);
        json.put("make", Build.MANUFACTURER);
        json.put("os", "android");
        json.put("osVersion", Build.VERSION.RELEASE);
        json.put("screenWidth", SystemInfoUtils.getScreenWidth(context));
        json.put("screenHeight", SystemInfoUtils.getScreenHeight(context));
        json.put("density", SystemInfoUtils.getDensity(context));
        json.put("language", SystemInfoUtils.getLanguage());
        json.put("country", SystemInfoUtils.getCountryCode());
        json.put("ua", SystemInfoUtils.getUserAgent());
        // Null params add nothing. Extra entries go in last, so a key such as "model" replaces the
        // built-in value; a null value removes the key, as JSONObject.put does with null.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        }
        return json;
    }
}
