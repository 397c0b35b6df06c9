/*
 * Stand-in for the monitoring module's config loader (outside code). The module's remote config server is
 * not part of the project: c(Context, value) takes the config JSON handed in by the app's settings and keeps it
 * in preferences, c(Context) loads the kept one. Format:
 * {"companies":[{"name","domain","signature","separator","equalizer","params":{},"arguments":[{"key","name","required"}]}]}
 */
package com.tencent.ams.a.a.c;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.ams.a.a.b.a_2;
import com.tencent.ams.a.a.b.b;
import com.tencent.ams.a.a.b.g;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class c_2 {
    private static final String PREFS = "ams_monitor";
    private static final String KEY = "config";
    private static volatile g config;

    public static void c(Context context) {
        String stored = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
        if (!TextUtils.isEmpty(stored)) {
            config = parse(stored);
        }
    }

    public static void c(Context context, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        g parsed = parse(value);
        if (parsed != null) {
            config = parsed;
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, value).apply();
        }
    }

    public static g a() {
        return config;
    }

    static g parse(String value) {
        try {
            JSONArray companies = new JSONObject(value).getJSONArray("companies");
            g result = new g();
            result.b = new ArrayList<>();
            for (int index = 0; index < companies.length(); index++) {
                JSONObject json = companies.getJSONObject(index);
                b company = new b();
                company.a = json.optString("name");
                company.b = new b.Domain();
                company.b.a = json.optString("domain");
                if (json.has("signature")) {
                    company.c = new b.Signature();
                    company.c.b = json.optString("signature");
                }
                company.f = json.optString("separator", "&");
                company.g = json.has("equalizer") ? json.optString("equalizer") : null;
                JSONObject params = json.optJSONObject("params");
                company.i = params == null ? null : params.toString();
                company.e = new b.Arguments();
                company.e.a = new ArrayList<>();
                JSONArray arguments = json.optJSONArray("arguments");
                for (int argIndex = 0; arguments != null && argIndex < arguments.length(); argIndex++) {
                    JSONObject argJson = arguments.getJSONObject(argIndex);
                    a_2 argument = new a_2();
                    argument.a = argJson.optString("key");
                    argument.b = argJson.optString("name");
                    argument.d = argJson.optBoolean("required");
                    company.e.a.add(argument);
                }
                result.b.add(company);
            }
            return result;
        } catch (JSONException e) {
            return null;
        }
    }
}
