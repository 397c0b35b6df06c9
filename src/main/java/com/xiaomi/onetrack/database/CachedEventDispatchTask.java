/*
 * Replays the events cached in today's file to an EventCallback on a background thread, then
 * clears the cache. It gets the events from EventFileStore.readCachedEvents and passes two string
 * fields of each to callback.onEvent. It then removes every cached file. It always clears the busy
 * flag at the end, so a later scheduleDispatch can run again.
 */
package com.xiaomi.onetrack.database;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.api.EventCallback;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class CachedEventDispatchTask implements Runnable {
    public final EventCallback callback;

    public CachedEventDispatchTask(EventCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            List<JSONObject> fileEventList = EventFileStore.readCachedEvents();
            // readCachedEvents returns null when today's file does not exist. An empty list skips
            // the loop, but the files are still deleted.
            if (fileEventList != null && fileEventList.size() > 0) {
                Iterator it = fileEventList.iterator();
                while (it.hasNext()) {
                    JSONObject json = (JSONObject) it.next();
                    String eventType = json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 217));
                    String eventData = json.optString(HexDecryptUtils.decrypt(new byte[]{}, 110));
                    callback.onEvent(eventType, eventData);
                }
            }
            // This is reached only when reading and every callback finish without throwing, so
            // after a failure the files stay for the next attempt.
            EventFileStore.deleteOldFiles(true);
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 121), HexDecryptUtils.decrypt(new byte[]{}, 83) + e.toString());
        }
        // This is outside the try, so busy is cleared even after an exception. scheduleDispatch
        // set it to true before posting this task.
        EventFileStore.setBusy(false);
    }
}
