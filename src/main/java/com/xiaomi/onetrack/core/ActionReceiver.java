/*
 * Receives broadcasts and, when the action equals either of two decoded action strings, writes one
 * of two decoded messages to the debug log; any other action is ignored. It keeps no state, so the
 * single static instance held by EventReceiverManager can be registered as it is.
 */
package com.xiaomi.onetrack.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

public final class ActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String intentAction = intent.getAction();
        if (intentAction.equals(HexDecryptUtils.decrypt(new byte[]{}, 128))
                || intentAction.equals(HexDecryptUtils.decrypt(new byte[]{}, 73))) {
            String code;
            // The message is picked by comparing the action against a further decoded string; a
            // matching action that is not equal to it gets the other message.
            if (intentAction.equals(HexDecryptUtils.decrypt(new byte[]{}, 106))) {
                code = Base64DecryptUtils.decrypt(new byte[]{}, 103);
            } else {
                code = HexDecryptUtils.decrypt(new byte[]{}, 64);
            }
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 23), code);
        }
    }
}
