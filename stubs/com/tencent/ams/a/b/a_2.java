/* Stand-in for the monitoring module's logger (outside code, bundled with the ad SDK): android.util.Log. */
package com.tencent.ams.a.b;

import android.util.Log;

public class a_2 {
    private static final String TAG = "AmsMonitor";

    public static void a(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void a(String tag, String msg, Throwable throwable) {
        Log.w(TAG, tag + " " + msg, throwable);
    }
}
