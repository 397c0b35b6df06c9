/*
 * Runs posted Runnables one at a time on a single background HandlerThread that is started on
 * first use and then shared by every caller, so tasks execute in the order they were posted.
 */
package com.xiaomi.onetrack.database;

import android.os.Handler;
import android.os.HandlerThread;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class BackgroundHandler {
    private static String threadName = HexDecryptUtils.decrypt(new byte[]{}, 226);
    private final static String TAG = HexDecryptUtils.decrypt(new byte[]{}, 253);
    private static Handler handler;

    /**
     * The null check is repeated inside the class lock so that concurrent first calls start at
     * most one HandlerThread, while later calls skip the lock.
     */
    private static void ensureThread() {
        if (handler == null) {
            synchronized (BackgroundHandler.class) {
                if (handler == null) {
                    HandlerThread thread = new HandlerThread(threadName);
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
        }
    }

    public static void post(Runnable runnable) {
        ensureThread();
        handler.post(runnable);
    }
}
