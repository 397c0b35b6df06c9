package adsdk.internal.common.base.module.tracking;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import adsdk.lib.core.internal.common.touch.ClickTouchInfo;

/** Tracks an ad's events (show, click with its tap info, close). The ad SDK's tracking server is not here: events are logged. */
public class EventTracker<T extends BaseAdInfo> {
    public static final String TAG = "EventTracker";

    public void report(AdEvent event, T info, ClickTouchInfo touchInfo) {
        Logger2.info(TAG, event + " " + (info == null ? null : info.getId())
                + (touchInfo == null ? "" : " at " + touchInfo.upX + "," + touchInfo.upY));
    }

    public void reportShow(AdEvent event, T info) {
        report(event, info, null);
    }
}
