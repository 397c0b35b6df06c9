package app.sdk.core.cache.task;

/** Work for the background pool. */
public abstract class BackgroundTask implements Runnable {

    public abstract void runTask();

    @Override
    public void run() {
        runTask();
    }
}
