/*
 * Runs on the upload handler after a connectivity broadcast. It starts a config refresh and then,
 * if a network is connected, queues one delayed message for each of types 0, 1 and 2 at its
 * configured interval. Types that already have a queued message keep their original timing.
 */
package com.xiaomi.onetrack.database;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.storage.ConfigManager;
import com.xiaomi.onetrack.network.NetworkUtils;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

public class UploadRescheduleTask implements Runnable {
    public final ConnectivityReceiver receiver;

    public UploadRescheduleTask(ConnectivityReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        // The refresh is requested before the network check, so it is posted even while offline.
        this.receiver.handler.start();

        try {
            boolean isNetworkConnected = NetworkUtils.isNetworkConnected();
            Logger2.debug(Base64DecryptUtils.decrypt(
                new byte[]{115, 56, 79, 118, 119, 75, 72, 70, 107, 102, 105, 86, 56, 73, 73, 61, 10},
                230), HexDecryptUtils.decrypt(new byte[]{}, 237) + isNetworkConnected);
            if (isNetworkConnected) {
                int[] types = new int[]{0, 1, 2};
                int[] array = types;
                int count = types.length;

                for (int index = 0; index < count; ++index) {
                    int type = array[index];
                    int interval = ConfigManager.getInterval(type);
                    // Nothing is removed here, so a message queued earlier is not pushed back by
                    // repeated broadcasts.
                    if (!this.receiver.handler.hasMessages(type)) {
                        this.receiver.handler.sendEmptyMessageDelayed(type, interval);
                    }
                }
            }
        } catch (Exception e) {
            // An exception stops the loop, so later types stay unscheduled until the next
            // broadcast.
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 163), Base64DecryptUtils.decrypt(new byte[]{}, 63) + e);
        }

    }
}
