package adsdk.lib.core.internal.common.report;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.concurrent.ConcurrentHashMap;

/** Keeps the ad whose web page (privacy or permission) is being opened, by ad id, for that page to report on. */
public class WebViewAdCache {
    public static final ConcurrentHashMap<Long, BaseAdInfo> PLAYING = new ConcurrentHashMap<>();

    public static void reportPlay(long id, BaseAdInfo info) {
        if (info != null) {
            PLAYING.put(id, info);
        }
    }
}
