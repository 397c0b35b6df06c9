/*
 * Keeps a running sum of recorded amounts; both methods lock the instance, so concurrent records
 * all count.
 */
package app.device.core.common.pay.stats;

/** Adds up paid amounts (fen). */
public class PayRecorder {
    private int total;

    public synchronized void record(int amount) {
        total += amount;
    }

    public synchronized int getTotal() {
        return total;
    }
}
