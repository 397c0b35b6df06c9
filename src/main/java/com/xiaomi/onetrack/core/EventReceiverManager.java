/*
 * Registers the shared ActionReceiver for two decoded broadcast actions. initialize creates the
 * single instance at most once, and its constructor queues a ReceiverRegistrationTask on
 * TaskExecutor with the application context. register skips that queue and registers the receiver
 * at once on whatever context it is given.
 */
package com.xiaomi.onetrack.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.executor.TaskExecutor;

public class EventReceiverManager {
    private static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 87);

    private static EventReceiverManager instance;

    /**
     * One receiver object is reused by every registerActions call; this works because
     * ActionReceiver holds no state.
     */
    private static BroadcastReceiver actionReceiver = new ActionReceiver();

    private EventReceiverManager(final Context context) {
        // The application context is handed on, so the queued task does not keep the caller's
        // context, such as an Activity, alive.
        Context appContext = context.getApplicationContext();
        TaskExecutor.post(new ReceiverRegistrationTask(this, appContext));
    }

    public static void initialize(Context context) {
        // Later calls keep the first instance and ignore their own context, so no second
        // registration task is queued.
        if (instance == null) {
            instance = new EventReceiverManager(context);
        }
    }

    public static void register(Context context) {
        registerActions(context);
    }

    private static void registerActions(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 61));
        filter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 136));
        // The receiver is registered on the context passed in, so how long it stays registered
        // depends on that context.
        context.registerReceiver(actionReceiver, filter);
    }
}
