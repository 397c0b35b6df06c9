/*
 * Stores one EventRecord through EventStore.insertInternal on the given store, then asks
 * UploadManager to dispatch uploads for that event's type. Any exception from the insert, the log
 * line or the dispatch is caught and logged as one error.
 */
package com.xiaomi.onetrack.database;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.core.EventRecord;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

public class EventSaveTask implements Runnable {
    public final EventStore store;
    public final EventRecord event;

    public EventSaveTask(EventStore store, EventRecord event) {
        this.store = store;
        this.event = event;
    }

    @Override
    public void run() {
        try {
            EventStore.insertInternal(store, event);
            // getContent().toString() throws on null content. The catch handles that, so a null
            // content also skips the dispatch below.
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 163), HexDecryptUtils.decrypt(new byte[]{}, 166) + event.getEventName() + Base64DecryptUtils.decrypt(new byte[]{}, 117) + event.getContent().toString());
            int type = event.getType();
            // This runs only after insertInternal returned without throwing. A failed insert never
            // triggers a dispatch.
            UploadManager.getInstance().dispatch(type, false);
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 103), Base64DecryptUtils.decrypt(new byte[]{}, 214), e);
        }
    }
}
