package app.sdk.launch.common.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs network work on a background thread. */
public final class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
