/*
 * Runs a task on the main thread. If the caller is already there, the task runs inline and
 * finishes before runOnUiThread returns. Otherwise it is posted to the main Looper's queue and
 * runs later.
 */
package app.device.core.common.util;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread. */
public final class UiThreadRunner {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UiThreadRunner() {
    }

    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
