/*
 * Hands the captured event list to ConfigCache.saveAll for the given store, so the write happens
 * on whichever thread runs this task. When DebugFlags.debugEnabled is set, it first logs the list.
 */
package com.xiaomi.onetrack.storage;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import com.xiaomi.onetrack.util.DebugFlags;

import java.util.ArrayList;

public class BatchInsertTask implements Runnable {
    public final ConfigCache store;
    public final ArrayList events;

    public BatchInsertTask(ConfigCache store, ArrayList events) {
        this.store = store;
        this.events = events;
    }

    @Override
    public void run() {
        if ( DebugFlags.debugEnabled) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 51),
                    Base64DecryptUtils.decrypt(new byte[]{}, 8)
                    + this.events);
        }

        // The list is passed as given. It is neither copied nor checked for null or emptiness
        // here.
        ConfigCache.saveAll(this.store, this.events);
    }
}
