/*
 * Deletes the rows that match one event id from a table in the store's writable database. The id
 * goes in as the single selection argument instead of being built into the where clause.
 */
package com.xiaomi.onetrack.storage;

import android.database.sqlite.SQLiteDatabase;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class DeleteEventTask implements Runnable {
    public final ConfigCache store;
    public final String eventId;

    public DeleteEventTask(ConfigCache store, String eventId) {
        this.store = store;
        this.eventId = eventId;
    }

    @Override
    public void run() {
        // Any failure is printed and then swallowed, including failure to open the database or a
        // bad clause. The caller gets no sign that the delete did not happen.
        try {
            SQLiteDatabase database = ConfigCache.getDbHelper( this.store).getWritableDatabase();
            String whereClause = HexDecryptUtils.decrypt(new byte[]{}, 115);
            database.delete(Base64DecryptUtils.decrypt(new byte[]{}, 84), whereClause, new String[]{this.eventId});
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
