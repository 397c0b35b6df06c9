package com.qq.ads.comm.plugin.util;

/** The device's identifier as the plug-in sends it. */
public class DeviceIdentity {
    public static String getId() {
        return getDeviceId();
    }

    public static String getDeviceId() {
        return DeviceUtils.getDeviceIdentifier();
    }
}
