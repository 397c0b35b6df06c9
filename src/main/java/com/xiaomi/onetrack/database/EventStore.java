/*
 * Keeps tracked event records in a local SQLite table, encrypting each record's data before it is
 * written and decrypting it when read back. The single instance comes from init or getInstance.
 * Building it opens a DatabaseHelper and posts an OldRecordCleanTask to BackgroundHandler, and
 * insertAsync posts an EventSaveTask that reaches insertRecord through insertInternal. queryEvents
 * gathers a batch of decrypted JSON objects with their row ids for a given priority, and
 * deleteRecords later removes those ids. A successful insert clears the ConfigManager paused flag,
 * and deleteRecords sets it again once no rows remain; both writers synchronize on the helper
 * object.
 */
package com.xiaomi.onetrack.database;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.crypto.AesUtils;
import com.xiaomi.onetrack.crypto.DigestUtils;
import com.xiaomi.onetrack.crypto.EventCodec;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.core.EventRecord;
import com.xiaomi.onetrack.storage.ConfigManager;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import com.xiaomi.onetrack.util.DebugFlags;
import com.xiaomi.onetrack.util.PreferenceStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventStore {
    /**
     * Lazily created singleton; getInstance builds it through init the first time it is asked for
     * while still null.
     */
    private static EventStore instance = null;
    private final DatabaseHelper helper;
    /**
     * One shared receiver, registered again by every call to init, including each call getInstance
     * makes while instance is null.
     */
    private static BroadcastReceiver receiver = new UploadTriggerReceiver();

    private static final String TABLE_NAME = HexDecryptUtils.decrypt(new byte[]{}, 119);

    /**
     * queryEvents stops adding rows once the summed length of their decrypted JSON strings reaches
     * this value of 307,200.
     */
    private static final int MAX_TOTAL_BYTES    = 300 * 1024; // 300k
    private static final int MAX_AGE_DAYS       = 7;
    /**
     * Limit on the encrypted size of one record's data; insertRecord drops a larger record instead
     * of storing it.
     */
    private static final int MAX_ENTRY_BYTES    = 200 * 1024; // 200k
    private static final int MAX_CACHED_ITEMS   = 300;
    private static final String DEFAULT_KEY = HexDecryptUtils.decrypt(new byte[]{}, 250);
    private static final boolean DEBUG = false;

    /**
     * Private, so the instance is only created inside init, under the class lock.
     */
    private EventStore() {
        Context ctx = AppContext.getContext();
        helper = new DatabaseHelper(ctx);
        scheduleCleanup();
    }

    /**
     * Static accessor that hands out the helper of a given store to code outside the instance.
     */
    public static DatabaseHelper getHelper(EventStore eventStore) {
        return eventStore.helper;
    }

    /**
     * Both actions go into one filter, so the shared receiver is registered once per call for the
     * two of them.
     */
    private static void registerReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 43));
        intentFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 119));
        context.registerReceiver(receiver, intentFilter);
    }

    /**
     * A delete with a null where clause removes every row of the table; any exception is only
     * printed, so callers carry on as if it succeeded.
     */
    private void clearDatabase() {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            db.delete(HexDecryptUtils.decrypt(new byte[]{}, 71), null, null);
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 229), Base64DecryptUtils.decrypt(new byte[]{}, 201));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts rows with DatabaseUtils.queryNumEntries; deleteRecords calls it while holding the
     * helper lock.
     */
    public long getCount() {
        SQLiteDatabase db = helper.getReadableDatabase();
        return DatabaseUtils.queryNumEntries(db, HexDecryptUtils.decrypt(new byte[]{}, 151));
    }

    /**
     * Static bridge that lets code outside the class reach the private insertRecord.
     */
    public static void insertInternal(EventStore eventStore, EventRecord record) {
        eventStore.insertRecord(record);
    }

    /**
     * A null instance goes through init, which also registers the receiver.
     */
    public static EventStore getInstance() {
        if (instance == null) {
            init(AppContext.getContext());
        }
        return instance;
    }

    /**
     * Holds the helper lock for the whole write, so inserts and deleteRecords never interleave.
     */
    private void insertRecord(EventRecord record) {
        synchronized (helper) {
            if (!record.isValid()) {
                Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 21), HexDecryptUtils.decrypt(new byte[]{}, 24) + record.getEventName());
                return;
            }

            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put(Base64DecryptUtils.decrypt(new byte[]{}, 234), record.getAppId());
            cv.put(HexDecryptUtils.decrypt(new byte[]{}, 21), record.getPackageName());
            cv.put(Base64DecryptUtils.decrypt(new byte[]{}, 4), record.getEventName());
            cv.put(Base64DecryptUtils.decrypt(new byte[]{}, 115), record.getPriority());
            // The stored timestamp is the moment of insertion, not a time taken from the record.
            cv.put(HexDecryptUtils.decrypt(new byte[]{}, 200), System.currentTimeMillis());
            // The record's data is turned into a string and encrypted; the size limit below is
            // checked on the ciphertext, not on the plain text.
            byte[] ciphertext = encrypt(record.getData().toString());
            if (ciphertext.length > MAX_ENTRY_BYTES) {
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 169), Base64DecryptUtils.decrypt(new byte[]{}, 11));
                return;
            }
            cv.put(Base64DecryptUtils.decrypt(new byte[]{}, 11), ciphertext);
            // SQLiteDatabase.insert returns -1 on failure, so the follow-up steps below run only
            // when a row was really added.
            long id = db.insert(Base64DecryptUtils.decrypt(new byte[]{}, 211), null, cv);
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 165), HexDecryptUtils.decrypt(new byte[]{}, 3) + id);
            if (id != -1) {
                if (DebugFlags.debugEnabled) {
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 92), HexDecryptUtils.decrypt(new byte[]{}, 3) + getCount());
                }
                long currentMills = System.currentTimeMillis();
                // The last-event time in PreferenceStore is updated only for records whose event
                // name equals this one string.
                if (HexDecryptUtils.decrypt(new byte[]{}, 157).equals(record.getEventName())) {
                    PreferenceStore.setLastEventTime(currentMills);
                }
                // Clears the paused flag that deleteRecords sets when the table becomes empty.
                ConfigManager.setPaused(false);
            }
        }
    }

    /**
     * Double-checked locking creates the instance once, but the receiver registration sits outside
     * the check and runs on every call.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (EventStore.class) {
                if (instance == null) {
                    instance = new EventStore();
                }
            }
        }
        registerReceiver(context);
    }

    /**
     * The lock covers only the posting; the row is written later, on the BackgroundHandler, by
     * EventSaveTask.
     */
    public synchronized void insertAsync(EventRecord record) {
        BackgroundHandler.post(new EventSaveTask(this, record));
    }

    /**
     * Reads every row in the query's sort order, decrypts each data blob and collects rows until
     * the size cap is hit. Returns null when there are no rows, when the first row's priority is
     * above the requested one, or on any error. For example, a request for priority 1 whose first
     * row has priority 2 returns null at once.
     */
    public EventBatch queryEvents(int priority) {
        Cursor cursor = null;
        try {
            cursor = helper.getReadableDatabase().query(HexDecryptUtils.decrypt(new byte[]{}, 220), null, null, null, null, null, HexDecryptUtils.decrypt(new byte[]{}, 2));
            int idIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 72));
            int eventIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 151));
            cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 93));
            cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 93));
            int priorityIndex = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 77));
            int dataIndex = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 181));
            int sessionIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 63));
            JSONArray jsonArray = new JSONArray();
            ArrayList<Long> ids = new ArrayList<>();
            int totalSize = 0;
            int count = 0;
            boolean firstRow = true;
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                cursor.getLong(sessionIndex);
                cursor.getString(eventIndex);
                byte[] blob = cursor.getBlob(dataIndex);
                String json = null;
                if (blob != null) {
                    json = decrypt(blob);
                }
                // The priority check runs only on the first row and relies on the query's ordering
                // for the rows after it.
                if (firstRow) {
                    int firstPriority = cursor.getInt(priorityIndex);
                    if (firstPriority > priority) {
                        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 64), HexDecryptUtils.decrypt(new byte[]{}, 249) + priority + Base64DecryptUtils.decrypt(new byte[]{}, 110) + firstPriority);
                        return null;
                    }
                    firstRow = false;
                }
                // A row that cannot be parsed aborts the whole query
                JSONObject jsonObject = new JSONObject(json);
                try {
                    jsonArray.put(jsonObject);
                    ids.add(id);
                    count++;
                } catch (Exception e) {
                    Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 140), Base64DecryptUtils.decrypt(new byte[]{}, 151), e);
                }
                // Example: rows that each decrypt to 100,000 characters give 300,000 after the
                // third row, still below 307,200, so a fourth row is added, the total reaches
                // 400,000 and the loop stops with four rows.
                totalSize += json.length();
                if (totalSize >= MAX_TOTAL_BYTES) {
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 134), HexDecryptUtils.decrypt(new byte[]{}, 251) + totalSize);
                    break;
                }
            }
            // If the cursor has moved past the last row, hasMore is true; otherwise it is whether
            // the row the loop stopped on has a priority above the requested one.
            if (ids.size() > 0) {
                boolean hasMore;
                if (cursor.isAfterLast()) {
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 196), Base64DecryptUtils.decrypt(new byte[]{}, 26));
                    hasMore = true;
                } else {
                    int lastPriority = cursor.getInt(priorityIndex);
                    hasMore = lastPriority > priority;
                }
                return new EventBatch(jsonArray, count, ids, hasMore);
            }
            return null;
        } catch (SQLiteBlobTooBigException e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 122), HexDecryptUtils.decrypt(new byte[]{}, 67), e);
            clearDatabase();
        } catch (Exception e) {
            // Every other failure, including a row whose JSON cannot be parsed, is logged and ends
            // in a null result.
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 106), "", e);
        } finally {
            // 关闭cursor
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Called from the constructor, so a cleanup is queued each time an instance is built.
     */
    public void scheduleCleanup() {
        BackgroundHandler.post(new OldRecordCleanTask(this));
    }

    /**
     * Deletes the given row ids in one statement built from the id list and returns the number
     * removed. Returns 0 for a null or empty list and on any error.
     */
    public int deleteRecords(ArrayList<Long> ids) {
        synchronized (helper) {
            if (ids == null || ids.size() == 0) {
                return 0;
            }
            try {
                SQLiteDatabase db = helper.getWritableDatabase();
                // Capacity hint from the digit count of the first id; for ids 12, 345 and 6789 it
                // is (2+1)*3+16 = 25, and the builder grows if that turns out too small.
                int size = (Long.toString(ids.get(0)).length() + 1) * ids.size() + 16;
                StringBuilder builder = new StringBuilder(size);
                builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 218));
                builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 237));
                builder.append(ids.get(0));
                // Each id after the first is preceded by the separator string, so the first id is
                // appended on its own above.
                for (int i = 1, count = ids.size(); i < count; i++) {
                    builder.append(HexDecryptUtils.decrypt(new byte[]{}, 154));
                    builder.append(ids.get(i));
                }
                builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 27));
                int deleteCount = db.delete(Base64DecryptUtils.decrypt(new byte[]{}, 27), builder.toString(), null);
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 66), HexDecryptUtils.decrypt(new byte[]{}, 188) + deleteCount);
                // The remaining row count decides the paused flag: zero rows sets it to true, and
                // any rows left set it to false.
                long remaining = getInstance().getCount();
                ConfigManager.setPaused(remaining == 0);
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 177), Base64DecryptUtils.decrypt(new byte[]{}, 16) + remaining);
                return deleteCount;
            } catch (Exception e) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 105), Base64DecryptUtils.decrypt(new byte[]{}, 187) + e);
            }
            return 0;
        }
    }

    /**
     * Opens the event database at version 1; onCreate runs a single SQL statement when the file is
     * first created.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        public static final String COLUMN_ID = null;
        public static final String COLUMN_EVENT = null;
        public static final String COLUMN_DATA = null;
        public static final String COLUMN_TIMESTAMP = null;
        public static final String COLUMN_SOURCE = null;
        public static final String COLUMN_SIZE = null;
        public static final String COLUMN_PRIORITY = null;
        public static final String COLUMN_TAG = null;
        public static final String COLUMN_SESSION = null;

        private static final String TABLE_SCHEMA = null;
        private static final int DATABASE_VERSION = 1;

        /**
         * SQLiteOpenHelper opens or creates the database only on the first getReadableDatabase or
         * getWritableDatabase call, not here.
         */
        public DatabaseHelper(Context context) {
            super(context, Base64DecryptUtils.decrypt(new byte[]{}, 183), null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(HexDecryptUtils.decrypt(new byte[]{}, 196));
        }

        /**
         * Left empty, so raising DATABASE_VERSION would leave the existing table as it is.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * The key from EventCodec is turned into a hex string whose bytes serve as the AES key;
     * decrypt derives its key in the same way, and rows stored under a different derivation could
     * not be read back.
     */
    public static byte[] encrypt(String value) {
        byte[] key = EventCodec.getKey();
        String keyHex = DigestUtils.toHex(key, true);
        return AesUtils.encrypt(value.getBytes(), keyHex.getBytes());
    }

    /**
     * Mirrors encrypt: same hex-derived key, and the plain bytes become a String in the platform
     * default charset.
     */
    public static String decrypt(byte[] value) {
        byte[] key = EventCodec.getKey();
        String keyHex = DigestUtils.toHex(key, true);
        byte[] plainBytes = AesUtils.decrypt(value, keyHex.getBytes());
        return new String(plainBytes);
    }

}
