/* Stand-in for the ad SDK plug-in's id provider (outside code): reads an id type once and keeps it; sync reads it again. */
package com.qq.e.comm.plugin.deviceid.provider;

import android.content.Context;

import com.qq.e.comm.plugin.device.DeviceIdType;

public class AllIdProvider {
    private final DeviceIdType type;
    private volatile String id;

    public AllIdProvider(DeviceIdType type) {
        this.type = type;
    }

    public String getId(Context context) {
        if (id == null) {
            id = type.getValue(context);
        }
        return id;
    }

    public void sync(Context context, boolean force) {
        if (force || id == null) {
            id = type.getValue(context);
        }
    }
}
