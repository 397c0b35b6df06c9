/*
 * Drives periodic uploads on a Looper thread. Each message code other than MSG_RETRY is an upload
 * type, and handling it asks UploadManager to upload a batch of that type. A failed upload queues
 * one retry message. The retry delay doubles on each failed retry, up to twenty minutes, and a
 * successful retry resets it to ten seconds. While a retry is pending, scheduleTask queues
 * nothing. The constructor registers a connectivity receiver that reschedules uploads on this
 * handler, and start posts a config refresh guarded by the shared running flag.
 */
package com.xiaomi.onetrack.database;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.storage.ConfigManager;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import com.xiaomi.onetrack.executor.TaskExecutor;
import com.xiaomi.onetrack.core.AppContext;

import java.util.concurrent.atomic.AtomicBoolean;

public class UploadHandler extends Handler {
    private static final String TAG = null;
    private static final int LONG_DELAY = 15000;
    /**
     * 20*60*1000 = 1,200,000 ms, the upper bound of the retry delay.
     */
    private static final int MAX_INTERVAL = 20*60*1000;
    private static final int SHORT_DELAY = 5000;
    private BroadcastReceiver receiver;
    /**
     * Shared with ConfigRefreshTask through getRunning, so only one refresh runs at a time.
     */
    private AtomicBoolean running;
    /**
     * Current retry delay in milliseconds; starts at, and resets to, 10000.
     */
    private int delay;
    private final int limit;
    /**
     * Code of the retry message; the literal 1000 used below is the same value and must stay equal
     * to it.
     */
    private final int MSG_RETRY = 1000;
    private final int INITIAL_DELAY = 10000;

    public UploadHandler(Looper looper) {
        super(looper);
        this.limit = MAX_INTERVAL;
        this.delay = 10000;
        this.running = new AtomicBoolean(false);
        this.receiver = new ConnectivityReceiver(this);
        // Registered during construction; passing this handler to registerReceiver makes onReceive
        // run on this Looper.
        this.registerConnectivityReceiver(AppContext.getContext());
    }

    public static AtomicBoolean getRunning(UploadHandler handler) {
        return handler.running;
    }

    // Doubles the retry delay (capped at MAX_INTERVAL) on failure, resets it on success.
    private void scheduleRetry() {
        boolean var1 = UploadManager.getInstance().uploadBatch(2);
        if (!var1) {
            // Drops any queued retry so that only one stays pending.
            this.removeMessages(MSG_RETRY);
            int var2 = this.delay * 2;
            this.delay = var2;
            if (var2 > MAX_INTERVAL) {
                this.delay = MAX_INTERVAL;
            }

            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 66),
                    Base64DecryptUtils.decrypt(new byte[]{}, 72) + this.delay);
            this.sendEmptyMessageDelayed(1000, (long)this.delay);
        } else {
            // Success resets the delay and queues no further retry.
            this.delay = 10000;
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 78),
                    Base64DecryptUtils.decrypt(new byte[]{}, 174));
        }
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // When any check fails, the message is only logged and dropped, and nothing is
        // rescheduled.
        if (ConfigManager.shouldReport() && ConfigManager.checkSwitch() && !ConfigManager.isPaused()) {
            int what = message.what;
            if (what == MSG_RETRY) {
                this.scheduleRetry();
            } else {
                boolean uploaded = UploadManager.getInstance().uploadBatch(what);
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 115),
                        HexDecryptUtils.decrypt(new byte[]{}, 107) + uploaded
                        + HexDecryptUtils.decrypt(new byte[]{}, 214) + what);
                if (!uploaded) {
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 236),
                            HexDecryptUtils.decrypt(new byte[]{}, 220));
                    // Adds a retry only if none is queued, so failures of several types neither
                    // stack retries nor double the delay more than once.
                    if (!this.hasMessages(1000)) {
                        this.sendEmptyMessageDelayed(1000, (long)this.delay);
                        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 86),
                                Base64DecryptUtils.decrypt(new byte[]{}, 216) + this.delay);
                    }
                }

            }
        } else {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 53),
                    Base64DecryptUtils.decrypt(new byte[]{}, 62) + ConfigManager.shouldReport()
                    + Base64DecryptUtils.decrypt(new byte[]{}, 104) + ConfigManager.checkSwitch()
                    + Base64DecryptUtils.decrypt(new byte[]{}, 26) + ConfigManager.isPaused());
        }
    }

    /**
     * While a retry is pending, requests are only logged. An immediate request replaces any queued
     * message of the type and runs now; otherwise an existing message is kept and a new one is
     * posted only when none is queued.
     */
    public void scheduleTask(int type, boolean immediate) {
        if (this.hasMessages(MSG_RETRY)) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 180),
                    Base64DecryptUtils.decrypt(new byte[]{}, 165) + type);
        } else {
            if (immediate) {
                this.removeMessages(type);
            }

            if (!this.hasMessages(type)) {
                long delay;
                if (immediate) {
                    delay = 0L;
                } else {
                    // Non-immediate uploads wait the interval ConfigManager gives for this type.
                    delay = ConfigManager.getInterval(type);
                }

                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 10),
                        HexDecryptUtils.decrypt(new byte[]{}, 129) + type
                        + Base64DecryptUtils.decrypt(new byte[]{}, 10) + delay);
                this.postDelayedMessage(type, delay);
            }
        }
    }

    private void registerConnectivityReceiver(Context context) {
        // Without a context no receiver is registered; registration errors are only logged.
        if (context != null) {
            try {
                IntentFilter filter = new IntentFilter();
                filter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 162));
                context.registerReceiver(this.receiver, filter, null, this);
            } catch (Exception e) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 228),
                        HexDecryptUtils.decrypt(new byte[]{}, 130) + e);
            }

        }
    }

    /**
     * Removes first so exactly one message of this type stays queued.
     */
    private void postDelayedMessage(int type, long delayMillis) {
        this.removeMessages(type);
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 223),
                Base64DecryptUtils.decrypt(new byte[]{}, 223) + type
                + HexDecryptUtils.decrypt(new byte[]{}, 50) + delayMillis);
        this.sendEmptyMessageDelayed(type, delayMillis);
    }

    /**
     * The refresh runs on TaskExecutor, not on this handler's thread.
     */
    public void start() {
        TaskExecutor.post(new ConfigRefreshTask(this));
    }
}
