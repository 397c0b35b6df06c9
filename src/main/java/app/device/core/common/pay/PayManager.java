package app.device.core.common.pay;

import app.device.core.common.pay.stats.PayRecorder;

/** The payment side's shared state: the recorder of paid amounts, when the payment side sets one. */
public final class PayManager {
    public static PayRecorder payRecorder;

    private PayManager() {
    }
}
