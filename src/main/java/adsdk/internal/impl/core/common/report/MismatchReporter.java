package adsdk.internal.impl.core.common.report;

import android.content.Context;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

/** Reports an installed ad app whose signature does not match the ad's. The ad SDK's report server is not here: it is logged. */
public class MismatchReporter {
    public static final MismatchReporter INSTANCE = new MismatchReporter();

    public static MismatchReporter getInstance() {
        return INSTANCE;
    }

    public void reportMismatch(Context context, String adKey, String packageName) {
        Logger2.warn("MismatchReporter", adKey + " " + packageName);
    }
}
