/*
 * Deletes event rows older than a cutoff from the database of the given EventStore, then sets
 * ConfigManager's paused flag from the count of rows left. It holds the lock on the store's helper
 * for the whole run. It first queries with the same where clause and arguments and deletes only
 * when that query returns rows. It then reads the total through EventStore.getInstance() and
 * pauses when the total is zero.
 */
package com.xiaomi.onetrack.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.storage.ConfigManager;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

import java.util.Calendar;

public class OldRecordCleanTask implements Runnable {
    public final EventStore store;

    public OldRecordCleanTask(EventStore store) {
        this.store = store;
    }

    @Override
    public void run() {
        // Code that synchronizes on the same helper object cannot run while the cleanup is in
        // progress.
        synchronized (EventStore.getHelper(store)) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = EventStore.getHelper(store).getWritableDatabase();
                // Threshold: start of the day seven days ago
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(System.currentTimeMillis());
                // Calendar is lenient by default. On day 3 of the year the value becomes -4, which
                // rolls back into the previous year instead of failing.
                c.set(Calendar.DAY_OF_YEAR, c.get(Calendar.DAY_OF_YEAR) - 7);
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                // MILLISECOND is not reset, so the cutoff is midnight plus the current millisecond
                // count, from 0 to 999.
                c.set(Calendar.SECOND, 0);
                String timestampThreshold = Long.toString(c.getTimeInMillis());
                String whereClause = Base64DecryptUtils.decrypt(new byte[]{}, 195);
                String[] whereArgs = new String[]{timestampThreshold};
                // The cursor is used only for getCount, which is why the projection is empty.
                cursor = db.query(Base64DecryptUtils.decrypt(new byte[]{}, 92), new String[0], whereClause, whereArgs, null, null, HexDecryptUtils.decrypt(new byte[]{}, 185));
                if (cursor.getCount() != 0) {
                    // Uses the same where clause and arguments as the query, so the same cutoff
                    // applies.
                    int rowsDeleted = db.delete(Base64DecryptUtils.decrypt(new byte[]{}, 38), whereClause, whereArgs);
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 131), Base64DecryptUtils.decrypt(new byte[]{}, 127) + rowsDeleted);
                }
                long totalCount = EventStore.getInstance().getCount();
                // Passes true only when no rows remain, and false otherwise.
                ConfigManager.setPaused(totalCount == 0);
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 99), Base64DecryptUtils.decrypt(new byte[]{}, 182) + totalCount);
            } catch (Exception e) {
                // Any failure is logged as a warning. The finally block still closes the cursor
                // when the query returned one.
                Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 159), HexDecryptUtils.decrypt(new byte[]{}, 105) + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
