/*
 * Runs posted Runnables serially on one lazily started background HandlerThread shared by all
 * callers, like a plain background queue. It also writes a debug log line with the calling
 * thread's id on every post, and another when the thread is first created.
 */
package com.xiaomi.onetrack.database;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class LoggingBackgroundHandler {
    private static String threadName = HexDecryptUtils.decrypt(new byte[]{}, 244);
    private static final String logTag = HexDecryptUtils.decrypt(new byte[]{}, 3);
    private static Handler handler;

    public static void post(Runnable runnable) {
        // Logs the id of the thread that posts, before the task moves to the background thread.
        Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 241), Base64DecryptUtils.decrypt(new byte[]{}, 98) + Thread.currentThread().getId());
        ensureThread();
        handler.post(runnable);
    }

    public static void ensureThread() {
        if (handler == null) {
            synchronized (LoggingBackgroundHandler.class) {
                // Only the first caller to get past this second check under the lock creates and
                // starts the thread; every later post reuses the same handler.
                if (handler == null) {
                    Log.d(HexDecryptUtils.decrypt(new byte[]{}, 54), Base64DecryptUtils.decrypt(new byte[]{}, 179) + Thread.currentThread().getId());
                    HandlerThread thread = new HandlerThread(threadName);
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
        }
    }
}
