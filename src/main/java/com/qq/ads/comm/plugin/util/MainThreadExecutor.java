/*
 * Posts runnables to one static Handler bound to the main looper, so they run later on the UI
 * thread, either as soon as the queue reaches them or after the given delay.
 */
package com.qq.ads.comm.plugin.util;

import android.os.Handler;
import android.os.Looper;

/** Runs tasks on the main thread. */
public class MainThreadExecutor {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
