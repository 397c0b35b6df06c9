/* Stand-in for the ad SDK plug-in's start-up step StartupManager (outside code; the SDK's own services are not part of the project). */
package com.qq.e.comm.plugin.startup;

import android.util.Log;

public class StartupManager {
    private static final StartupManager INSTANCE = new StartupManager();

    public static StartupManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        Log.d("StartupManager", "started");
    }
}
