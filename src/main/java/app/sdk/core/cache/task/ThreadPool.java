package app.sdk.core.cache.task;

import AdContainer.ads.core.common.support.utils.TaskExecutors;

/** Runs background tasks on the shared worker pool. */
public class ThreadPool {
    public static final ThreadPool INSTANCE = new ThreadPool();

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    public void execute(BackgroundTask task) {
        TaskExecutors.executor.execute(task);
    }
}
