/*
 * Runnable whose run passes the stored context to the static EventReceiverManager.register; run
 * does not read the stored manager.
 */
package com.xiaomi.onetrack.core;

import android.content.Context;

public class ReceiverRegistrationTask implements Runnable {
    public final EventReceiverManager manager;
    public final Context context;

    public ReceiverRegistrationTask(EventReceiverManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        EventReceiverManager.register(context);
    }
}
