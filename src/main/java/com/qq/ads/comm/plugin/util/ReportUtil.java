/*
 * Sends fire-and-forget GET requests to report URLs taken from an ad item or from a JSON object,
 * skipping empty URLs, all through reportUrl and HttpUtils.sendGet.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import org.json.JSONObject;

public class ReportUtil {
    public static void reportFromAd(com.qq.e.comm.plugin.model.AdItem adItem) {
        if (adItem != null && adItem.needsReport()) {
            reportUrl(adItem.getReportUrl());
        }
    }

    public static void reportFromObject(com.qq.e.comm.plugin.ad.AdDataInfo adDataInfo, JSONObject json) {
        // Report mode 1 suppresses the request; any other mode reads the URL from the JSON object.
        if (adDataInfo != null && json != null && adDataInfo.getReportMode() != 1) {
            reportUrl(json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 60)));
        }
    }

    public static void reportUrl(String url) {
        // Null or empty URLs are ignored, so callers can pass optString results directly.
        if (!TextUtils.isEmpty(url)) {
            HttpUtils.sendGet(url, true);
        }
    }
}
