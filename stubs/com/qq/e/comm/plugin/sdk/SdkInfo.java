/* Stand-in for the ad SDK plug-in's SDK info (outside code; the one SdkInfo, also named under info/): SDK level and package. */
package com.qq.e.comm.plugin.sdk;

import android.os.Build;

import com.qq.e.comm.plugin.core.SdkContext;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkInfo {
    public static boolean isAvailable(boolean needContext) {
        return !needContext || SdkContext.getInstance().getContext() != null;
    }

    public static Object get() {
        JSONObject info = new JSONObject();
        try {
            info.put("sdk", Build.VERSION.SDK_INT);
            info.put("package", SdkContext.getInstance().getPluginInfo().getPackageName());
        } catch (JSONException ignored) {
            // keys are never null
        }
        return info;
    }
}
