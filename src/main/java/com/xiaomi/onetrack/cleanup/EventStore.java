/*
 * Keeps tracking events in a local SQLite table behind one lazily created store, whose constructor
 * queues an OldRecordCleaner task as soon as the store exists. Inserts reach the table through
 * InsertRecordTask on TaskExecutor. loadEvents hands back batches of at most 100 due rows, and the
 * caller then removes rows with deleteByIds or updates them with markSent. isDue decides whether a
 * row is due from its retry count and its age. Every method that touches the table except getCount
 * synchronizes on the shared DatabaseHelper, so scans, inserts, deletes and updates never overlap.
 */
package com.xiaomi.onetrack.cleanup;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.executor.TaskExecutor;
import com.xiaomi.onetrack.model.EventRecord;
import com.xiaomi.onetrack.scheduler.EventBatch;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.core.TrackEvent;
import com.xiaomi.onetrack.storage.ConfigManager;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import com.xiaomi.onetrack.util.DebugFlags;

import java.util.ArrayList;

public class EventStore {
   private static final int MAX_RETRY_TYPE = 4;
   private static final String TAG = null;
   private static final int EXPIRE_SECONDS = 300;
   /**
    * Caps how many records one loadEvents call collects; reaching it stops the scan even when
    * later rows are also due.
    */
   private static final int MAX_BATCH_SIZE = 100;
   private static final int MAX_CACHE_BYTES = 200 * 1024;
   private static final int MAX_AGE_DAYS = 7;
   private static final String TABLE_NAME = null;
   /**
    * Written only in initialize, under the class lock.
    */
   private static EventStore instance;
   /**
    * The single helper for the table, and also the monitor that serializes loadEvents,
    * purgeOldRecords, insertEvent, deleteByIds and markSent.
    */
   private final DatabaseHelper dbHelper;

   /**
    * Takes its context from AppContext and queues the cleaner task as its last step, so each
    * created store posts that task once.
    */
   private EventStore() {
      Context context = AppContext.getContext();
      this.dbHelper = new EventStore.DatabaseHelper(context);
      this.registerCallback();
   }

   // Lets tasks of this package reach the private insert.
   public static long insertRecord(EventStore store, EventRecord eventRecord) {
      // Passes through the new row id, or -1 when the record is invalid or the insert throws.
      return store.insertEvent(eventRecord);
   }

   /**
    * Empties the table by deleting with a null where clause. Any error is printed and swallowed,
    * so the caller cannot tell whether rows remain; the shown code calls it only after a
    * blob-too-big read failure.
    */
   private void deleteAll() {
      try {
         SQLiteDatabase db = this.dbHelper.getWritableDatabase();
         db.delete(Base64DecryptUtils.decrypt(new byte[0], 52), (String)null, (String[])null);
         Logger2.info(Base64DecryptUtils.decrypt(new byte[0], 52), Base64DecryptUtils.decrypt(new byte[0], 71));
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Holds the helper lock for the whole scan. It reads every row in the query's order, keeps the
    * rows isDue accepts, and returns them with their count and an end flag. It returns null on any
    * failure, so callers must check for null as well as for an empty batch.
    */
   public EventBatch loadEvents() {
      synchronized(this.dbHelper) {
         Cursor cursor = null;

         try {
            cursor = this.dbHelper.getReadableDatabase().query(Base64DecryptUtils.decrypt(new byte[0], 15), null, null, null, null, null, Base64DecryptUtils.decrypt(new byte[0], 20));
            int idIndex = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[0], 251));
            cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[0], 85));
            cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[0], 38));
            cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[0], 242));
            int timeIndex = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[0], 39));
            int contentIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[0], 158));
            int retryIndex = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[0], 131));
            ArrayList<EventRecord> records = new ArrayList<>();
            long now = System.currentTimeMillis();
            int count = 0;

            // Rows that are not due are skipped but still consume the cursor, and count grows only
            // for kept rows. With 250 rows of which the first 100 are due, the loop breaks on the
            // 100th row.
            while(cursor.moveToNext()) {
               int retryCount = cursor.getInt(retryIndex);
               long eventTime = cursor.getLong(timeIndex);
               // One fixed now is used for every row, so a single scan treats all rows against the
               // same instant.
               if (this.isDue(now, eventTime, retryCount)) {
                  int id = cursor.getInt(idIndex);
                  String content = cursor.getString(contentIndex);
                  EventRecord record = new EventRecord();
                  record.setContent(content);
                  record.setId(id);
                  record.setTimestamp(eventTime);
                  record.setRetryCount(retryCount);
                  records.add(record);
                  ++count;
                  if (count >= MAX_BATCH_SIZE) {
                     break;
                  }
               }
            }

            // stays true unless a full batch was cut off before the last row
            boolean reachedEnd = true;
            // With no records collected the end flag stays true. When the loop breaks, the cursor
            // still sits on the row just collected, so isAfterLast is false. Only a loop ended by
            // moveToNext returning false leaves the cursor after the last row.
            if (records.size() > 0) {
               Logger2.info(Base64DecryptUtils.decrypt(new byte[0], 242), HexDecryptUtils.decrypt(new byte[0], 3) + records.size());
               if (!cursor.isAfterLast()) {
                  reachedEnd = false;
               } else {
                  Logger2.info(Base64DecryptUtils.decrypt(new byte[0], 210), Base64DecryptUtils.decrypt(new byte[0], 172));
               }
            }

            return new EventBatch(count, records, reachedEnd);
         } catch (SQLiteBlobTooBigException e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[0], 222), HexDecryptUtils.decrypt(new byte[0], 202), e);
            // a row too large to read is dropped together with the whole table
            this.deleteAll();
            // Null rather than an empty batch, because the table has just been emptied.
            return null;
         } catch (Exception e) {
            Logger2.info(Base64DecryptUtils.decrypt(new byte[0], 204), "", e);
            return null;
         } finally {
            // The cursor is null when the query itself threw, so only a cursor that was opened
            // gets closed.
            if (cursor != null) {
               cursor.close();
            }

         }
      }
   }

   /**
    * Public; every call queues one more cleaner task on TaskExecutor.
    */
   public void registerCallback() {
      TaskExecutor.post(new OldRecordCleaner(this));
   }

   /**
    * Deletes the rows matching one selection, and only when a query with that same selection and
    * argument finds at least one row. It logs the number deleted, and the row total as well in
    * debug builds. Failures are logged at debug level and dropped.
    */
   public void purgeOldRecords() {
      synchronized(this.dbHelper) {
         Cursor cursor = null;

         try {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            String selection = Base64DecryptUtils.decrypt(new byte[0], 46);
            long maxLength = 4L;
            String maxLengthStr = Long.toString(maxLength);
            // The single bind argument is the text "4", built from maxLength.
            String[] selectionArgs = new String[]{maxLengthStr};
            String[] columns = new String[0];
            cursor = db.query(Base64DecryptUtils.decrypt(new byte[0], 32), columns, selection, selectionArgs, (String)null, (String)null, HexDecryptUtils.decrypt(new byte[]{}, 124));
            // The query serves only as an existence check; with zero matches neither the delete
            // nor its log runs.
            if (cursor.getCount() != 0) {
               int deletedCount = db.delete(Base64DecryptUtils.decrypt(new byte[0], 143), selection, selectionArgs);
               byte[] tagBytes = new byte[16];
               tagBytes[0] = 46;
               tagBytes[1] = 74;
               tagBytes[2] = 7;
               tagBytes[3] = 104;
               tagBytes[4] = 6;
               tagBytes[5] = 111;
               tagBytes[6] = 27;
               tagBytes[7] = 116;
               tagBytes[8] = 6;
               tagBytes[9] = 75;
               tagBytes[10] = 42;
               tagBytes[11] = 68;
               tagBytes[12] = 37;
               tagBytes[13] = 66;
               tagBytes[14] = 39;
               tagBytes[15] = 85;
               Logger2.info(HexDecryptUtils.decrypt(tagBytes, 111), HexDecryptUtils.decrypt(new byte[]{}, 94) + deletedCount);
            }

            // The extra count query runs only in debug builds and still runs inside the helper
            // lock.
            if (DebugFlags.debugEnabled) {
               byte[] debugTagBytes = new byte[25];
               debugTagBytes[0] = 66;
               debugTagBytes[1] = 87;
               debugTagBytes[2] = 69;
               debugTagBytes[3] = 115;
               debugTagBytes[4] = 81;
               debugTagBytes[5] = 121;
               debugTagBytes[6] = 49;
               debugTagBytes[7] = 69;
               debugTagBytes[8] = 77;
               debugTagBytes[9] = 70;
               debugTagBytes[10] = 56;
               debugTagBytes[11] = 116;
               debugTagBytes[12] = 89;
               debugTagBytes[13] = 65;
               debugTagBytes[14] = 70;
               debugTagBytes[15] = 118;
               debugTagBytes[16] = 68;
               debugTagBytes[17] = 109;
               debugTagBytes[18] = 107;
               debugTagBytes[19] = 77;
               debugTagBytes[20] = 102;
               debugTagBytes[21] = 103;
               debugTagBytes[22] = 61;
               debugTagBytes[23] = 61;
               debugTagBytes[24] = 10;
               Logger2.info(Base64DecryptUtils.decrypt(debugTagBytes, 68), Base64DecryptUtils.decrypt(new byte[]{}, 30) + this.getCount());
            }
         } catch (Exception e) {
            String TAG = HexDecryptUtils.decrypt(new byte[0], 147);
            String message = Base64DecryptUtils.decrypt(new byte[0], 37) + e;
            Logger2.debug(TAG, message);
         } finally {
            if (cursor != null) {
               cursor.close();
            }

         }

      }
   }

   /**
    * Counts rows with DatabaseUtils.queryNumEntries. It takes no lock and catches nothing, so
    * errors reach the caller; the shown callers invoke it inside their own try blocks.
    */
   public long getCount() {
      SQLiteDatabase db = this.dbHelper.getReadableDatabase();
      return DatabaseUtils.queryNumEntries(db, Base64DecryptUtils.decrypt(new byte[0], 181));
   }

   /**
    * Exposes the store's helper; work done through it is serialized with this class only if the
    * caller also synchronizes on it.
    */
   public static EventStore.DatabaseHelper getHelper(EventStore instance) {
        return instance.dbHelper;
    }

   /**
    * Creates the store on first use from the AppContext context. The unlocked null check is
    * repeated under the lock inside initialize.
    */
   public static EventStore getInstance() {
      if (instance == null) {
         Context context = AppContext.getContext();
         initialize(context);
      }

      return instance;
   }

   /**
    * Double-checked creation. The outer test avoids the lock once the store exists, and the inner
    * test stops a thread that waited on the lock from building a second store.
    */
   public static void initialize(Context context) {
      if (instance == null) {
         synchronized(EventStore.class) {
            if (instance == null) {
               instance = new EventStore();
            }
         }
      }

   }

   /**
    * Queues the insert and returns before it runs. If posting throws, the failure is logged and
    * the event is not stored.
    */
   public void loadEventsAsync(TrackEvent trackEvent) {
      try {
         TaskExecutor.post(new InsertRecordTask(this, trackEvent));
      } catch (Throwable e) {
         Logger2.info(Base64DecryptUtils.decrypt(new byte[0], 167), HexDecryptUtils.decrypt(new byte[0], 112) + e.getMessage());
      }

   }

   /**
    * Runs under the helper lock. Invalid records are refused with -1 before the database is
    * opened. Otherwise five record fields go into one row, and the insert's row id is returned, or
    * -1 on any Throwable.
    */
   private long insertEvent(EventRecord eventRecord) {
      synchronized(this.dbHelper) {
         try {
            if (!eventRecord.isValid()) {
               Logger2.warn(Base64DecryptUtils.decrypt(new byte[0], 170), HexDecryptUtils.decrypt(new byte[0], 106) + eventRecord.getLabel());
               return -1L;
            }

            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(HexDecryptUtils.decrypt(new byte[0], 157), eventRecord.getValue());
            values.put(HexDecryptUtils.decrypt(new byte[0], 155), eventRecord.getExtra());
            values.put(Base64DecryptUtils.decrypt(new byte[0], 13), eventRecord.getLabel());
            values.put(HexDecryptUtils.decrypt(new byte[0], 31), Long.valueOf(eventRecord.getTimestamp()));
            values.put(HexDecryptUtils.decrypt(new byte[0], 127), eventRecord.getName());
            // SQLiteDatabase.insert reports an error by returning -1 rather than throwing. That
            // value is logged and returned in the same way as a real row id.
            long rowId = db.insert(HexDecryptUtils.decrypt(new byte[0], 88), (String)null, values);
            byte[] tagBytes = new byte[25];
            tagBytes[0] = 70;
            tagBytes[1] = 51;
            tagBytes[2] = 77;
            tagBytes[3] = 43;
            tagBytes[4] = 85;
            tagBytes[5] = 84;
            tagBytes[6] = 57;
            tagBytes[7] = 87;
            tagBytes[8] = 73;
            tagBytes[9] = 107;
            tagBytes[10] = 48;
            tagBytes[11] = 47;
            tagBytes[12] = 99;
            tagBytes[13] = 104;
            tagBytes[14] = 78;
            tagBytes[15] = 57;
            tagBytes[16] = 72;
            tagBytes[17] = 72;
            tagBytes[18] = 115;
            tagBytes[19] = 101;
            tagBytes[20] = 98;
            tagBytes[21] = 65;
            tagBytes[22] = 61;
            tagBytes[23] = 61;
            tagBytes[24] = 10;
            Logger2.info(Base64DecryptUtils.decrypt(tagBytes, 86), Base64DecryptUtils.decrypt(new byte[]{}, 180) + rowId);
            if (DebugFlags.debugEnabled) {
               Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 223), HexDecryptUtils.decrypt(new byte[]{}, 181) + this.getCount());
            }

            return rowId;
         } catch (Throwable e) {
            Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 72), HexDecryptUtils.decrypt(new byte[]{}, 3) + e.getMessage());
            return -1L;
         }

      }
   }

   /**
    * Returns 0 without touching the database when the list is null or empty. Otherwise it deletes
    * every listed id with one statement and returns the number of rows removed, or 0 if building
    * or running the delete throws.
    */
   public int deleteByIds(ArrayList<Integer> ids) {
      synchronized(this.dbHelper) {
         if (ids == null || ids.size() == 0) {
            return 0;
         }

         try {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            String idStr = Long.toString(ids.get(0));
            // The StringBuilder capacity is only an estimate taken from the first id's width. For
            // ids [7, 12, 305], "7" has length 1, giving (1+1)*3+16 = 22; the builder grows when
            // longer ids follow.
            int capacity = (idStr.length() + 1) * ids.size() + 16;
            StringBuilder where = new StringBuilder(capacity);
            where.append(HexDecryptUtils.decrypt(new byte[0], 208));
            where.append(Base64DecryptUtils.decrypt(new byte[0], 157));
            where.append(ids.get(0));
            int idListSize = ids.size();

            // The separator goes before each id after the first, so the list has no trailing
            // separator; the ids are written into the clause text, not bound as arguments.
            for(int i = 1; i < idListSize; ++i) {
               where.append(Base64DecryptUtils.decrypt(new byte[]{}, 217));
               where.append(ids.get(i));
            }

            where.append(HexDecryptUtils.decrypt(new byte[]{}, 80));
            int deletedCount = db.delete(Base64DecryptUtils.decrypt(new byte[0], 23), where.toString(), (String[])null);
            byte[] tagBytes = new byte[25];
            tagBytes[0] = 113;
            tagBytes[1] = 99;
            tagBytes[2] = 50;
            tagBytes[3] = 65;
            tagBytes[4] = 55;
            tagBytes[5] = 52;
            tagBytes[6] = 72;
            tagBytes[7] = 111;
            tagBytes[8] = 110;
            tagBytes[9] = 80;
            tagBytes[10] = 79;
            tagBytes[11] = 66;
            tagBytes[12] = 122;
            tagBytes[13] = 75;
            tagBytes[14] = 51;
            tagBytes[15] = 68;
            tagBytes[16] = 111;
            tagBytes[17] = 115;
            tagBytes[18] = 87;
            tagBytes[19] = 103;
            tagBytes[20] = 48;
            tagBytes[21] = 103;
            tagBytes[22] = 61;
            tagBytes[23] = 61;
            tagBytes[24] = 10;
            Logger2.info(Base64DecryptUtils.decrypt(tagBytes, 232), HexDecryptUtils.decrypt(new byte[]{}, 153) + deletedCount);
            if (DebugFlags.debugEnabled) {
               Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 229), Base64DecryptUtils.decrypt(new byte[]{}, 7) + this.getCount());
            }

            return deletedCount;
         } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 155), HexDecryptUtils.decrypt(new byte[]{}, 90) + e);
            return 0;
         }
      }
   }

   /**
    * Runs one formatted statement per id inside a single transaction, then ends the transaction
    * and closes the database. Null or empty lists do nothing. Every failure is logged and none is
    * passed to the caller.
    */
   public void markSent(ArrayList<Integer> ids) {
      synchronized(this.dbHelper) {
         try {
            if (ids != null && ids.size() > 0) {
               HexDecryptUtils.decrypt(new byte[]{}, 216);
               SQLiteDatabase db = null;
               // the closing step logs differently after a failed update
               boolean failed = false;

               try {
                  try {
                     db = this.dbHelper.getWritableDatabase();
                     db.beginTransaction();

                     for (Integer item : ids) {
                        int id = item;
                        // The statement text is rebuilt for each id, with the id as the last
                        // format argument.
                        String sql = String.format(HexDecryptUtils.decrypt(new byte[]{}, 180), Base64DecryptUtils.decrypt(new byte[]{}, 12), HexDecryptUtils.decrypt(new byte[0], 101), HexDecryptUtils.decrypt(new byte[0], 205), Base64DecryptUtils.decrypt(new byte[0], 143), id);
                        db.execSQL(sql);
                     }

                     // Reached only if every statement ran. Marking success here is what lets
                     // endTransaction commit; after an exception, every update made in this call
                     // is rolled back.
                     db.setTransactionSuccessful();
                  } catch (Exception e) {
                     Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 213), HexDecryptUtils.decrypt(new byte[]{}, 205) + e.getMessage());
                     failed = true;
                  }
               } catch (Throwable t) {
                  if (db != null) {
                     try {
                        db.endTransaction();
                        db.close();
                     } catch (Exception closeError) {
                        Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 60), HexDecryptUtils.decrypt(new byte[]{}, 185) + closeError.getMessage());
                     }
                  }

                  throw t;
               }

               // db stays null when getWritableDatabase threw, so there is no transaction to end.
               if (db == null) {
                  return;
               }

               try {
                  db.endTransaction();
                  db.close();
               } catch (Exception closeError) {
                  // failed only chooses which error message a close failure gets; both paths have
                  // already ended the transaction attempt.
                  if (failed) {
                     Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 115), HexDecryptUtils.decrypt(new byte[]{}, 235) + closeError.getMessage());
                  } else {
                     byte[] tagBytes = new byte[25];
                     tagBytes[0] = 108;
                     tagBytes[1] = 47;
                     tagBytes[2] = 79;
                     tagBytes[3] = 43;
                     tagBytes[4] = 48;
                     tagBytes[5] = 98;
                     tagBytes[6] = 47;
                     tagBytes[7] = 87;
                     tagBytes[8] = 111;
                     tagBytes[9] = 115;
                     tagBytes[10] = 50;
                     tagBytes[11] = 47;
                     tagBytes[12] = 56;
                     tagBytes[13] = 112;
                     tagBytes[14] = 80;
                     tagBytes[15] = 57;
                     tagBytes[16] = 110;
                     tagBytes[17] = 80;
                     tagBytes[18] = 117;
                     tagBytes[19] = 101;
                     tagBytes[20] = 55;
                     tagBytes[21] = 65;
                     tagBytes[22] = 61;
                     tagBytes[23] = 61;
                     tagBytes[24] = 10;
                     Logger2.error(Base64DecryptUtils.decrypt(tagBytes, 214), HexDecryptUtils.decrypt(new byte[]{}, 78) + closeError.getMessage());
                  }
               }
            }
         } catch (Throwable e) {
            Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 172), HexDecryptUtils.decrypt(new byte[]{}, 141) + e.getMessage());
         }

      }
   }

   // Retry counts of 4 and more are never due again; lower ones wait the configured interval.
   public boolean isDue(long now, long eventTime, int retryCount) {
      // A retry count of zero or below is due at once, and no interval is looked up.
      if (retryCount <= 0) {
         return true;
      } else if (retryCount < 4) {
         // Retry counts 1 to 3 read intervals 0 to 2. For now 10000, eventTime 4000 and retryCount
         // 2, getInterval(1) is compared with 6000, and the row is due if that interval is at most
         // 6000. The abs makes a timestamp in the future count the same as one in the past.
         int interval = ConfigManager.getInterval(retryCount - 1);
         long diff = Math.abs(now - eventTime);
         return diff >= (long)interval;
      } else {
         return false;
      }
   }

   /**
    * Opens the event database at version 1, with one creation statement and no upgrade steps.
    */
   public static class DatabaseHelper extends SQLiteOpenHelper {
      public static final String COLUMN_CONTENT = null;
      public static final String COLUMN_EVENT = null;
      public static final String COLUMN_ID = null;
      public static final String COLUMN_PRIORITY = null;
      public static final String COLUMN_STATUS = null;
      public static final String COLUMN_TIME = null;
      public static final String COLUMN_TYPE = null;
      private static final int DB_VERSION = 1;
      private static final String DB_NAME = null;
      public static final String TABLE_CONFIG = null;
      public static final String TABLE_EVENTS = null;

      public DatabaseHelper(Context context) {
         super(context, HexDecryptUtils.decrypt(new byte[0], 59), null, 1);
      }

      @Override
      public void onCreate(SQLiteDatabase db) {
         // Runs only when the database file does not exist yet; the whole schema is this one
         // statement.
         db.execSQL(Base64DecryptUtils.decrypt(new byte[0], 207));
      }

      @Override
      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      }
   }
}
