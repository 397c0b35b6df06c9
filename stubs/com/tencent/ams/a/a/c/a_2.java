/*
 * Stand-in for the monitoring module's URL tools (outside code): host of a URL, removing named parameters,
 * formatting one argument, a signature (MD5 of the URL and package) and URL-safe Base64.
 */
package com.tencent.ams.a.a.c;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.tencent.ams.a.a.b.b;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class a_2 {
    public static String b(String url) {
        return Uri.parse(url).getHost();
    }

    /** The URL without the named parameters, under "url". */
    public static Map<String, String> a(String url, List<String> keys, String separator, String equalizer, String prefix) {
        Map<String, String> result = new HashMap<>();
        result.put("url", a(url, keys, separator, equalizer));
        return result;
    }

    public static String a(String value, com.tencent.ams.a.a.b.a_2 argument, b company) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return value;
        }
    }

    public static String a(String url, List<String> keys, String separator, String equalizer) {
        if (url == null || keys == null || keys.isEmpty() || separator == null || separator.isEmpty()) {
            return url;
        }
        String eq = equalizer == null ? "" : equalizer;
        StringBuilder out = new StringBuilder();
        for (String part : url.split(java.util.regex.Pattern.quote(separator), -1)) {
            boolean drop = false;
            for (String key : keys) {
                if (!key.isEmpty() && part.startsWith(key + eq)) {
                    drop = true;
                    break;
                }
            }
            if (!drop) {
                out.append(out.length() == 0 ? "" : separator).append(part);
            }
        }
        return out.toString();
    }

    public static String a(Context context, String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((url + context.getPackageName()).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String a(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
