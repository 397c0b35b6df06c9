/* Stand-in for the ad SDK plug-in's bootstrap step (outside code; the SDK's own start-up is not part of the project). */
package com.qq.e.comm.plugin.bootstrap;

import android.util.Log;

public class BootstrapTask {
    public static void run() {
        Log.d("BootstrapTask", "run");
    }
}
