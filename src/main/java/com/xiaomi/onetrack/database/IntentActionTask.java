/*
 * Handles an Intent handed over together with an UploadTriggerReceiver. For either of two
 * recognized actions it starts an UploadManager dispatch and a ReportScheduler upload. Every other
 * action is ignored.
 */
package com.xiaomi.onetrack.database;

import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.scheduler.ReportScheduler;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

public class IntentActionTask implements Runnable {
    public final UploadTriggerReceiver dispatcher;
    public final Intent intent;

    public IntentActionTask(UploadTriggerReceiver dispatcher, Intent intent) {
        this.dispatcher = dispatcher;
        this.intent = intent;
    }

    @Override
    public void run() {
        // equals is called on the action itself, so a null action would throw here. Nothing in run
        // catches it.
        String action = intent.getAction();
        if (action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 228)) || action.equals(HexDecryptUtils.decrypt(new byte[]{}, 115))) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 77), HexDecryptUtils.decrypt(new byte[]{}, 205));
            // type is 0 only when the action equals the constant decrypted with 131, and 2
            // otherwise. Both accepted actions are tested against different constants above.
            int type = action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 131)) ? 0 : 2;
            UploadManager.getInstance().dispatch(type, false);
            // The dispatch is started before the scheduler is triggered, on this same thread.
            ReportScheduler.getInstance().triggerUpload();
        }
    }
}
