package AdContainer.NativeAd2.sdk.core.ads.util.device;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import AdContainer.core.core.core.core.helper.core.HostRuleParser;

/** The device part of an ad request, with the caller's extra parameters. */
public final class DeviceInfoUtils {
    public static JSONObject fromDevice(Context context, Map<String, String> params) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("model", Build.MODEL);
        json.put("make", Build.MANUFACTURER);
        json.put("os", "android");
        json.put("osVersion", Build.VERSION.RELEASE);
        json.put("screenWidth", HostRuleParser.getScreenWidth(context));
        json.put("screenHeight", HostRuleParser.getScreenHeight(context));
        json.put("density", HostRuleParser.getDensity(context));
        json.put("language", HostRuleParser.getLanguage());
        json.put("country", HostRuleParser.getCountryCode());
        json.put("ua", HostRuleParser.getUserAgent());
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        }
        return json;
    }
}
