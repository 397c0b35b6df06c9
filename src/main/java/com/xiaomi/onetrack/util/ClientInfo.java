package com.xiaomi.onetrack.util;

/** The client id sent with each event: this installation's instance id. */
public class ClientInfo {
    public String getClientId() {
        return DeviceUtil.getInstanceId();
    }
}
