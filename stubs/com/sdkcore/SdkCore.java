/*
 * Stand-in for an outside tracking SDK's core (not in the project): init() only notes and logs
 * that the tracker was started.
 */
package com.sdkcore;

import android.util.Log;

public class SdkCore {
    public static volatile boolean initialized;

    public static void init() {
        initialized = true;
        Log.i("SdkCore", "init");
    }
}
