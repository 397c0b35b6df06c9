/*
 * Singleton that hands Runnables to one shared cached thread pool. The pool creates threads as
 * needed and reuses idle ones.
 */
package app.sdk.launch.common.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs network work on a background thread. */
public final class NetworkExecutor {
    private static final NetworkExecutor INSTANCE = new NetworkExecutor();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static NetworkExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
