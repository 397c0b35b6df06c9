/*
 * Edits one query parameter with android.net.Uri. format replaces the value when the key is
 * already present and appends it otherwise. An empty URL or key returns the URL unchanged.
 */
package com.qq.ads.comm.plugin.util;

import android.net.Uri;
import android.text.TextUtils;

/** Sets, replaces or appends one query parameter of a URL. */
public class UrlQueryEditor {
    public static String format(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        return Uri.parse(url).getQueryParameter(key) != null ? replaceValue(url, key, value) : appendValue(url, key, value);
    }

    public static String replaceValue(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (uri.getQueryParameter(key) == null) {
            return url;
        }
        // The query is rebuilt parameter by parameter, so every occurrence of key gets the new
        // value and the other parameters keep theirs. Names come grouped by their first
        // appearance, so ?a=1&b=2&a=3 with a set to 9 becomes ?a=9&a=9&b=2.
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            for (String old : uri.getQueryParameters(name)) {
                builder.appendQueryParameter(name, name.equals(key) ? value : old);
            }
        }
        return builder.build().toString();
    }

    public static String appendValue(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString();
    }
}
