/* Stand-in for the ad SDK plug-in's device info (outside code): model, user agent; report logs them. */
package com.qq.e.comm.plugin.deviceinfo;

import android.content.Context;
import android.os.Build;
import android.util.Log;

public class DeviceInfo {
    private final Context context;
    private String userAgent;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getMode() {
        return Build.MODEL;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void report() {
        Log.d("DeviceInfo", "model=" + Build.MODEL + " sdk=" + Build.VERSION.SDK_INT + " ua=" + userAgent
                + " package=" + (context == null ? null : context.getPackageName()));
    }
}
