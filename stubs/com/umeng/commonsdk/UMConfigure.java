package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/** Stand-in for UMeng's common set-up (the UMeng SDK is not part of the project): it logs the settings. */
public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType);
    }

    public static void setLogEnabled(boolean enabled) {
        Log.i("UMConfigure", "log " + enabled);
    }

    public static void setProcessEvent(boolean enabled) {
        Log.i("UMConfigure", "process events " + enabled);
    }
}
