/*
 * Looks up one cached cloud-config row by key, for use as a Callable whose call simply runs
 * queryRecord. The row's columns are copied into a CloudConfigEntry, and the parsed params JSON is
 * passed to ConfigCache.readPercent to fill the signature. Any failure returns null instead of
 * throwing, and the cursor is closed on every path.
 */
package com.xiaomi.onetrack.storage;

import android.database.Cursor;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

import java.util.concurrent.Callable;

import org.json.JSONObject;

public class QueryTask implements Callable<CloudConfigEntry> {
    public final ConfigCache dbHelper;
    public final String key;

    @Override
    public CloudConfigEntry call() throws Exception {
        return queryRecord();
    }

    public QueryTask(ConfigCache dbHelper, String key) {
        this.dbHelper = dbHelper;
        this.key = key;
    }

    public CloudConfigEntry queryRecord() throws Exception {
        Cursor cursor = null;
        try {
            // The key is passed as the only selection argument, so a key that matches no row gives
            // an empty cursor.
            cursor = ConfigCache.getDbHelper(dbHelper).getWritableDatabase()
                    .query(HexDecryptUtils.decrypt(new byte[]{}, 186),
                    null, Base64DecryptUtils.decrypt(new byte[]{}, 20), new String[]{key}, null, null, null);
            final int eventNameIndex = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 185));
            final int paramsIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 209));
            final int contentIndex = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 40));
            final int timestampIndex = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 99));
            // Only the first matching row is read; any further rows are ignored.
            if (cursor.moveToNext()) {
                final CloudConfigEntry event = new CloudConfigEntry();
                event.eventName = cursor.getString(eventNameIndex);
                final String paramStr = cursor.getString(paramsIndex);
                // A null or empty params string leaves event.params unset, and that value still
                // goes to readPercent.
                if (!TextUtils.isEmpty(paramStr)) {
                    event.params = new JSONObject(paramStr);
                }
                event.signature = ConfigCache.readPercent(event.params);
                event.content = cursor.getString(contentIndex);
                event.timestamp = cursor.getLong(timestampIndex);
                return event;
            } else {
                return null;
            }
        } catch (Exception e) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 11), e.getMessage());
            return null;
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 159), HexDecryptUtils.decrypt(new byte[]{}, 148));
                }
            }
        }
    }
}
