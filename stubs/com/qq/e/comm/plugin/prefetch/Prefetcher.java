/* Stand-in for the ad SDK plug-in's start-up step Prefetcher (outside code; the SDK's own modules are not part of the project). */
package com.qq.e.comm.plugin.prefetch;

import android.util.Log;

public class Prefetcher {
    public static void start() {
        Log.d("Prefetcher", "started");
    }
}
