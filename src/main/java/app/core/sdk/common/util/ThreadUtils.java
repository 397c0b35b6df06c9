/*
 * Hands each task to one shared cached thread pool, which reuses idle threads and starts new ones
 * as needed; the caller returns at once.
 */
package app.core.sdk.common.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work off the calling thread. */
public class ThreadUtils {
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
