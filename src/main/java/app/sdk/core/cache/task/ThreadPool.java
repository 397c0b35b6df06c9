package app.sdk.core.cache.task;

import AdContainer.ads.core.common.support.utils.TaskExecutor2;

/** Runs background tasks on the shared worker pool. */
public class ThreadPool {
    public static final ThreadPool INSTANCE = new ThreadPool();

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    public void execute(BackgroundTask task) {
        TaskExecutor2.executor.execute(task);
    }
}
