/*
 * Shared thread pools for background work. One is a general pool sized from the CPU count, and the
 * other is a single-thread scheduler for delayed or repeating tasks. Both are built once when the
 * class loads and are never shut down here.
 */
package AdContainer.ads.core.common.support.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskExecutors {
    public static final ExecutorService executor;
    /**
     * The single worker runs tasks one at a time in submission or due order.
     */
    public static final ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {

        @Override // java.util.concurrent.ThreadFactory
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 207));
            // Priority 1 is Thread.MIN_PRIORITY, so scheduled work yields to normal threads.
            thread.setPriority(1);
            return thread;
        }
    });

    /**
     * Names each pool thread with a fixed prefix plus a running number.
     */
    public final static class CountingThreadFactory implements ThreadFactory {
        public final AtomicInteger threadCounter;

        public CountingThreadFactory() {
            this.threadCounter = new AtomicInteger(1);
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // The counter starts at 1, so the first thread gets suffix 1, then 2, and so on.
            // AtomicInteger keeps the numbers distinct when threads are created concurrently.
            Thread thread = new Thread(runnable, com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 207) + threadCounter.getAndIncrement());
            // Priority 7 is above the normal 5.
            thread.setPriority(7);
            return thread;
        }
    }

    static {
        // The core size is CPU+1 and the maximum is 2*CPU+1, with the CPU count floored at 4. For
        // example, 2 CPUs give 5 and 9, and 8 CPUs give 9 and 17.
        final int availableProcessors = Runtime.getRuntime().availableProcessors();
        if (availableProcessors < 4) {
            final int a = 1 + 4;
            final int n = 4 * 2;
            final int n2 = a;
            final int n3 = 1 + n;
            // ThreadPoolExecutor adds threads beyond the core size only once the 256-slot queue is
            // full. When the queue is full and the maximum is reached, DiscardPolicy silently
            // drops the new task. Idle extra threads end after 1 second.
            executor = new ThreadPoolExecutor(n2, n3, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(256), new CountingThreadFactory(), new ThreadPoolExecutor.DiscardPolicy());
        } else {
            final int a = 1 + availableProcessors;
            final int n = availableProcessors * 2;
            final int n2 = a;
            final int n3 = 1 + n;
            executor = new ThreadPoolExecutor(n2, n3, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(256), new CountingThreadFactory(), new ThreadPoolExecutor.DiscardPolicy());
        }
    }
}
