/* Stand-in for the ad SDK plug-in's start-up step ModuleInitializer (outside code; the SDK's own modules are not part of the project). */
package com.qq.e.comm.plugin.module.init;

import android.util.Log;

public class ModuleInitializer {
    public static void init(android.content.Context context) {
        Log.d("ModuleInitializer", "started");
    }
}
