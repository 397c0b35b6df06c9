/*
 * Posts runnables to a Handler on the main looper; they always run later, even when posted from
 * the main thread itself.
 */
package adsdk.lib.core.internal.common.util;

import android.os.Handler;
import android.os.Looper;

/** Posts work to the main thread. */
public class MainThreadRunner {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void postToMain(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
