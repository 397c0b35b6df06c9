/*
 * Posts runnables to one Handler on the main looper, so they run later on the UI thread.
 */
package adsdk.internal.impl.core.common.util;

import android.os.Handler;
import android.os.Looper;

public class MainThread {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
