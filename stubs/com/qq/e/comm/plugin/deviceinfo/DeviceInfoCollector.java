/* Stand-in for the ad SDK plug-in's device info collector (outside code): the system's user agent. */
package com.qq.e.comm.plugin.deviceinfo;

import android.content.Context;

public class DeviceInfoCollector {
    private final Context context;

    public DeviceInfoCollector(Context context) {
        this.context = context;
    }

    public DeviceInfo collect() {
        DeviceInfo deviceInfo = new DeviceInfo(context);
        deviceInfo.setUserAgent(System.getProperty("http.agent"));
        return deviceInfo;
    }
}
