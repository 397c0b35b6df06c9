/*
 * Drains stored events in batches: once canUpload has confirmed a non-empty setting value, a
 * connected network and a non-zero stored count, uploadEvents purges old records and loads a batch
 * from the EventStore singleton. It passes each record's content to HttpUtil.checkRedirects,
 * deletes the records that returned true and marks the rest as sent. The loop stops on an empty
 * batch, on a batch flagged finished, or at the batch cap.
 */
package com.xiaomi.onetrack.scheduler;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.cleanup.EventStore;
import com.xiaomi.onetrack.model.EventRecord;
import com.xiaomi.onetrack.network.HttpUtil;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.CommonUtil;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

import java.util.ArrayList;

public class EventUploader {
    private static final String TAG = null;

    /**
     * Any Throwable from the store or network calls ends the run and is only logged, so callers
     * never see an exception; records already deleted or marked in earlier batches stay that way.
     */
    public static void uploadEvents() {
        try {
            if (!canUpload()) {
                return;
            }
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 90), Base64DecryptUtils.decrypt(new byte[]{}, 15));

            // Counts processed batches and rises only after a batch is handled, so once it reaches
            // 21 the while condition fails and the method returns even if records remain.
            int batchCount = 0;
            // 最多处理 21 批
            while (batchCount <= 20) {
                // Old records are purged before every load, so each batch is drawn only from what
                // survives the purge.
                EventStore.getInstance().purgeOldRecords();
                EventBatch eventBatch = EventStore.getInstance().loadEvents();
                if (eventBatch == null || eventBatch.events == null || eventBatch.events.size() <= 0) {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 40), HexDecryptUtils.decrypt(new byte[]{}, 97));
                    return;
                }

                // Ids are grouped by the checkRedirects result so the store gets at most one
                // delete call and one mark call per batch instead of one call per record; an empty
                // list skips its call.
                ArrayList<Integer> deleteList = new ArrayList<>();
                ArrayList<Integer> keepList = new ArrayList<>();
                for (EventRecord event : eventBatch.events) {
                    boolean isConditionTrue = HttpUtil.checkRedirects(event.getContent());
                    int type = event.getId();
                    if (isConditionTrue) {
                        deleteList.add(type);
                    } else {
                        keepList.add(type);
                    }
                }
                if (deleteList.size() > 0) {
                    EventStore.getInstance().deleteByIds(deleteList);
                }
                if (keepList.size() > 0) {
                    EventStore.getInstance().markSent(keepList);
                }
                batchCount++;

                // The finished flag comes from the loaded batch; while it is false the loop goes
                // round and loads another batch.
                if (eventBatch.finished) {
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 15), HexDecryptUtils.decrypt(new byte[]{}, 209));
                    return;
                }
            }
        } catch (Throwable e) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 229), Base64DecryptUtils.decrypt(new byte[]{}, 233) + e.getMessage());
        }
    }

    /**
     * Checks three conditions in order and returns false at the first that fails: a setting value
     * that CommonUtil.isEmpty rejects, no network connection, or a stored event count of zero.
     */
    private static boolean canUpload() {
        String value = Base64DecryptUtils.decrypt(new byte[]{}, 11);
        if (CommonUtil.isEmpty(value)) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 202), Base64DecryptUtils.decrypt(new byte[]{}, 189));
            return false;
        }

        boolean connected = NetworkUtils.isNetworkConnected();
        if (!connected) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 35), Base64DecryptUtils.decrypt(new byte[]{}, 233));
            return false;
        }

        long count = EventStore.getInstance().getCount();
        if (count == 0) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 74), HexDecryptUtils.decrypt(new byte[]{}, 191));
            return false;
        }
        return true;
    }
}
