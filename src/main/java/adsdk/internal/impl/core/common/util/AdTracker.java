package adsdk.internal.impl.core.common.util;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

/** Tracks the popup's events. The ad SDK's analytics server is not here: they are logged. */
public class AdTracker {
    public static class Events {
        public static void track(String adUnitId, String key, String value, long enterTimestamp, String extra) {
            Logger2.info("AdTracker", adUnitId + " " + key + "=" + value + " after " + (System.currentTimeMillis() - enterTimestamp) + "ms " + extra);
        }
    }
}
