/*
 * Owns one background thread that times event uploads. getInstance lazily builds the single
 * instance, whose constructor starts a HandlerThread, binds a ScheduleHandler to its looper and
 * registers a ReportReceiver for one intent action. triggerUpload queues message 0 after a
 * configured delay, and handling it runs EventUploader.uploadEvents on that thread, so uploads
 * started here run one at a time. Message 10 instead checks connectivity and, if connected, queues
 * message 0 one second later.
 */
package com.xiaomi.onetrack.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.storage.ConfigManager;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

public class ReportScheduler {
    private static final String TAG = null;
    /**
     * Message code that handleMessage treats specially; every other code, including the 0 used by
     * triggerUpload, leads to an upload.
     */
    private static final int WHAT_UPLOAD = 10;

    /**
     * Created with this instance during field initialization, before the constructor body
     * registers it.
     */
    private BroadcastReceiver receiver = new ReportReceiver(this);

    private ScheduleHandler handler;

    /**
     * The thread is started before getLooper is called, and getLooper waits until the looper
     * exists. If AppContext.getContext() returns null, the handler still works but no receiver is
     * registered.
     */
    private ReportScheduler() {
        HandlerThread ht = new HandlerThread(HexDecryptUtils.decrypt(new byte[]{}, 235));
        ht.start();
        handler = new ScheduleHandler(ht.getLooper());
        registerReceiver(AppContext.getContext());
    }

    public static ScheduleHandler getHandler(ReportScheduler scheduler) {
        return scheduler.handler;
    }

    /**
     * Because schedule skips codes that are already pending, calling this repeatedly does not push
     * back an upload that is already waiting.
     */
    public void triggerUpload() {
        handler.schedule(0);
    }

    private static volatile ReportScheduler instance;

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the lock allows only one constructor call, so only one HandlerThread and
     * one receiver are created.
     */
    public static ReportScheduler getInstance() {
        if (instance == null) {
            synchronized (ReportScheduler.class) {
                if (instance == null) {
                    instance = new ReportScheduler();
                }
            }
        }
        return instance;
    }

    private void registerReceiver(Context context) {
        if (context == null) {
            return;
        }

        // Registration failures are logged and swallowed, which leaves the scheduler usable
        // without the receiver.
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 162));
            context.registerReceiver(receiver, intentFilter);
        } catch (Exception e) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 142), Base64DecryptUtils.decrypt(new byte[]{}, 82) + e);
        }

    }

    public static final class ScheduleHandler extends Handler {
        public ScheduleHandler(Looper looper) {
            super(looper);
        }

        /**
         * The delay comes from ConfigManager.getInterval for the given code. A code with a message
         * already queued is left alone, so the first scheduled delay wins, whereas sendDelayed
         * replaces the pending message.
         */
        public void schedule(int what) {
            if (!hasMessages(what)) {
                long interval = ConfigManager.getInterval(what);
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 158), Base64DecryptUtils.decrypt(new byte[]{}, 125) + what + HexDecryptUtils.decrypt(new byte[]{}, 24) + interval);
                sendDelayed(what, interval);
            } else {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 192), HexDecryptUtils.decrypt(new byte[]{}, 37) + what);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 26), HexDecryptUtils.decrypt(new byte[]{}, 14) + msg.what);
            // No upload runs for code 10; when connected it queues code 0 after 1000 ms, which
            // then reaches the else branch. When disconnected nothing is requeued, so a later
            // trigger is needed.
            if (msg.what == ReportScheduler.WHAT_UPLOAD) {
                boolean connected = NetworkUtils.isNetworkConnected();
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 139), Base64DecryptUtils.decrypt(new byte[]{}, 204) + connected);
                if (connected) {
                    sendDelayed(0, 1 * 1000);
                }

            } else {
                EventUploader.uploadEvents();
            }
        }

        /**
         * A null token makes removeCallbacksAndMessages drop every pending message and callback on
         * this handler, which cancels both a queued upload and a queued connectivity check.
         */
        public void cancelAll() {
            removeCallbacksAndMessages(null);
        }

        /**
         * Removing first keeps at most one pending message per code and restarts its timer: for
         * example, sendDelayed(0, 1000) called 500 ms after sendDelayed(0, 60000) fires at about
         * 1500 ms.
         */
        private void sendDelayed(int what, long delay) {
            removeMessages(what);
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 163), Base64DecryptUtils.decrypt(new byte[]{}, 5) + what
                    + HexDecryptUtils.decrypt(new byte[]{}, 102) + delay);
            sendEmptyMessageDelayed(what, delay);
        }
    }


}
