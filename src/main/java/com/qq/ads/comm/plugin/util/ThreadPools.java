/*
 * Holds process-wide executors that are built once when the class loads, and each gives its
 * threads a name from a decrypted constant; two of the fields are aliases of the others.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public class ThreadPools {
    /**
     * Creates threads on demand and reuses idle ones, so there is no fixed cap on how many tasks
     * run at once.
     */
    public static final ExecutorService cachedThreadPool = Executors
            .newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    return new Thread(r, Base64DecryptUtils.decrypt(new byte[]{},88));
                }
            });
    /**
     * Same instance as cachedThreadPool, so shutting down either one stops both.
     */
    public static final ExecutorService cachedExecutor = ThreadPools.cachedThreadPool;
    /**
     * A single worker runs tasks one at a time, in submission order.
     */
    public static final ExecutorService singleThreadExecutor = Executors
            .newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    return new Thread(r, HexDecryptUtils.decrypt(new byte[]{},13));
                }
            });
    /**
     * A single worker runs delayed and periodic tasks, so a long-running task holds back the rest.
     */
    public static final ScheduledExecutorService singleThreadScheduledExecutor = Executors
            .newSingleThreadScheduledExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    return new Thread(r, Base64DecryptUtils.decrypt(new byte[]{},250));
                }
            });
    /**
     * Same instance as singleThreadScheduledExecutor.
     */
    public static final ScheduledExecutorService scheduledExecutor = ThreadPools.singleThreadScheduledExecutor;
}
