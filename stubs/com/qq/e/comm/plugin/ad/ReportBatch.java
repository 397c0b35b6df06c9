/* Stand-in for the ad SDK plug-in's batch of report URLs (outside code): collects them, submit sends each by GET. */
package com.qq.e.comm.plugin.ad;

import android.text.TextUtils;

import com.qq.ads.comm.plugin.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportBatch {
    private final List<String> urls = new ArrayList<>();

    public void add(String url, int type) {
        if (!TextUtils.isEmpty(url)) {
            urls.add(url);
        }
    }

    public void submit() {
        for (String url : urls) {
            HttpUtils.sendGet(url, false);
        }
        urls.clear();
    }
}
