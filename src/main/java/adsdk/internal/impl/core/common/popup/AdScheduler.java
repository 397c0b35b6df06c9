/*
 * Keeps one process-wide priority queue of pending popups ordered by lastShowTime, plus the
 * nextTime that spaces popups apart, all guarded by a single lock. The manager's worker loop
 * peeks, waits and removes through it, while the flush and the dialog callbacks submit ads and set
 * nextTime from other threads.
 */
package adsdk.internal.impl.core.common.popup;

import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

/** The queue of popups to show, earliest install first, and the earliest time the next one may show. */
public class AdScheduler {
    public static final Object LOCK = new Object();
    public static final PriorityQueue<PendingPopupAd> QUEUE = new PriorityQueue<>(11, new Comparator<PendingPopupAd>() {
        @Override
        public int compare(PendingPopupAd a, PendingPopupAd b) {
            // PriorityQueue keeps no insertion order, so ads with equal times come out in no fixed
            // order.
            return Long.compare(a.getLastShowTime(), b.getLastShowTime());
        }
    });
    public static long nextTime;

    public static boolean isEmpty() {
        synchronized (LOCK) {
            return QUEUE.isEmpty();
        }
    }

    public static PendingPopupAd peekAd() {
        synchronized (LOCK) {
            return QUEUE.peek();
        }
    }

    public static void waitForAd() {
        synchronized (LOCK) {
            if (QUEUE.isEmpty()) {
                try {
                    // Waits at most 300 ms, so the caller's loop checks again even if no notify
                    // arrives, and submitAds with notifyWaiting wakes it early.
                    LOCK.wait(300L);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the caller can still see it.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    public static void submitAds(List<PendingPopupAd> ads, boolean notifyWaiting) {
        synchronized (LOCK) {
            QUEUE.addAll(ads);
            if (notifyWaiting) {
                LOCK.notifyAll();
            }
        }
    }

    public static void removeAd(PendingPopupAd ad) {
        synchronized (LOCK) {
            // PendingPopupAd does not override equals, so this removes only the same instance.
            QUEUE.remove(ad);
        }
    }

    public static long getNextTime() {
        synchronized (LOCK) {
            return nextTime;
        }
    }

    public static void setNextTime(long time) {
        synchronized (LOCK) {
            nextTime = time;
        }
    }
}
