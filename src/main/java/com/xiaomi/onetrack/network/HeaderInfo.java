/*
 * Builds the JSON header from the package name, app and SDK versions, device model, OS release and
 * current network type.
 */
package com.xiaomi.onetrack.network;

import android.content.Context;

import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.util.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/** The client description sent as a header with each upload. */
public class HeaderInfo {
    public static JSONObject build(Context context) {
        JSONObject header = new JSONObject();
        try {
            // A null context gives an empty package and network type NONE.
            header.put("pkg", context != null ? context.getPackageName() : "");
            header.put("app_ver", AppContext.getAppVersion());
            header.put("sdk_ver", CommonUtil.getSdkVersion());
            header.put("model", CommonUtil.getModel());
            header.put("os_ver", CommonUtil.getOsVersion());
            header.put("net", NetworkUtils.getNetType(context).toString());
        } catch (JSONException ignored) {
        }
        return header;
    }
}
