package sdk.core.base.util.common;

import app.launcher.AppGlobals;

/** Runs work on the main thread, where views are touched. */
public class ThreadUtils {
    public static void post(Runnable runnable) {
        AppGlobals.mainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        AppGlobals.mainHandler.postDelayed(runnable, delayMillis);
    }
}
