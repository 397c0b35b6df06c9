/* Stand-in for the monitoring module's parameters (outside code): device values by key, a company's fixed values. */
package com.tencent.ams.a.a.c;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class b {
    public static Map<String, String> a(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("OS", "0");
        params.put("OSVS", Build.VERSION.RELEASE);
        params.put("TERM", Build.MODEL);
        params.put("AKEY", context.getPackageName());
        params.put("ANDROIDID", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        return params;
    }

    public static Map<String, String> d(Context context, String company, String fixedParams) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(fixedParams)) {
            try {
                JSONObject json = new JSONObject(fixedParams);
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    params.put(key, json.optString(key));
                }
            } catch (JSONException ignored) {
                // no fixed parameters
            }
        }
        return params;
    }
}
