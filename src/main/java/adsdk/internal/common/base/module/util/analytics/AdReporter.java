package adsdk.internal.common.base.module.util.analytics;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

/** Reports an ad's render step with its time since the request. The ad SDK's analytics server is not here: it is logged. */
public class AdReporter {
    public static void report(String upId, BaseAdInfo info, String event, String step, long requestTime, String detail) {
        Logger2.info("AdReporter", upId + " " + event + " " + step + " " + (System.currentTimeMillis() - requestTime) + "ms " + detail);
    }
}
