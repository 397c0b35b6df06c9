/*
 * Shares one cached thread pool among fire-and-forget tasks through a singleton.
 */
package app.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs background tasks on daemon threads. */
public final class TaskRunner {
    private static final TaskRunner INSTANCE = new TaskRunner();
    /**
     * Daemon threads do not keep the JVM alive; a cached pool reuses idle threads and adds new
     * ones without limit.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "TaskRunner");
        thread.setDaemon(true);
        return thread;
    });

    public static TaskRunner getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
