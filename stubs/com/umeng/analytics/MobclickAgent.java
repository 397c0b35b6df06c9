package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for UMeng's event reporting (the UMeng SDK is not part of the project): it logs each event and keeps
 * the events of this process in {@link #sent} ("name params") instead of sending them to UMeng's server.
 */
public final class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    public static final List<String> sent = new ArrayList<>();
    private static PageMode pageMode = PageMode.AUTO;

    private MobclickAgent() {
    }

    public static synchronized void onEventObject(Context context, String eventId, Map<String, Object> params) {
        sent.add(eventId + " " + params);
        Log.i("MobclickAgent", "event " + eventId + " " + params);
    }

    public static synchronized void onEvent(Context context, String eventId) {
        sent.add(eventId);
        Log.i("MobclickAgent", "event " + eventId);
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
