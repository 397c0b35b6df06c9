/* Stand-in for the ad SDK plug-in's start-up step ServiceRegistry (outside code; the SDK's own services are not part of the project). */
package com.qq.e.comm.plugin.service;

import android.util.Log;

public class ServiceRegistry {
    private static final ServiceRegistry INSTANCE = new ServiceRegistry();

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

    public void start() {
        Log.d("ServiceRegistry", "started");
    }
}
