package app.device.info.billing;

import android.app.Activity;

/** The current Activity, as the device module's hub (app.device.info.DeviceLifecycleHub) keeps it. */
public final class ActivityHolder {
    private ActivityHolder() {
    }

    public static Activity getActivity() {
        return AdContainer.NativeAd2.core.ads.sdk.monitor.ActivityHolder.marketTypeValue().getActivity();
    }
}
