/*
 * Builds three small JSON objects for an ad request: the fixed version, the app's package and
 * version, and the dark-mode and locale settings.
 */
package AdContainer.NativeAd2.sdk.core.ads.util.info;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import AdContainer.core.core.core.core.helper.core.SystemInfoUtils;

/** The client parts of an ad request: the ad code's version, the app, the context's settings. */
public final class ClientInfoUtils {
    /**
     * AdSlotRequest also sends this version as the text "2.1".
     */
    public static final String SDK_VERSION = "2.1";

    /**
     * The context is unused; the object always holds only the version.
     */
    public static JSONObject fromSdk(Context context) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("version", SDK_VERSION);
        return json;
    }

    public static JSONObject fromApp(Context context) throws JSONException {
        JSONObject json = new JSONObject();
        // Package and versions are those of the app the given context belongs to.
        json.put("packageName", context.getPackageName());
        json.put("versionCode", SystemInfoUtils.getAppVersionCode(context));
        json.put("versionName", SystemInfoUtils.getAppVersionName(context));
        return json;
    }

    public static JSONObject fromContext(Context context) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("darkMode", SystemInfoUtils.isDarkMode(context));
        json.put("locale", SystemInfoUtils.getLocaleString());
        return json;
    }
}
