/*
 * Keeps each event's cloud config record in memory, backed by a SQLite database opened through
 * ConfigDatabaseHelper. Writes go through saveRecords, either on the background handler
 * (saveAsync) or on the calling thread (saveAll). saveRecords updates or inserts one row per event
 * and then flags that event dirty. Reads (getRecord, findItem, getPercentValue) call refresh when
 * an event has no cached record or is dirty. refresh runs a QueryTask on the background handler
 * and waits for its result. The typed getters find one item in the record's params array by key
 * and return a named value from it, or the caller's default.
 */
package com.xiaomi.onetrack.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.database.BackgroundHandler;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import com.xiaomi.onetrack.util.DebugFlags;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * There is one process-wide instance, reached through getInstance. Both maps are concurrent
 * because saveRecords writes dirtyKeys on the background handler thread while the getters and
 * refresh run on callers' threads.
 */
public class ConfigCache {
    private static final String TAG = null;
    private static final int MAX_PERCENT = 100;

    /**
     * Holds the last record loaded for each event name. Only refresh writes it, and only with a
     * non-null query result, so a failed or empty load keeps any older entry.
     */
    private ConcurrentHashMap<String, CloudConfigEntry> records = new ConcurrentHashMap<>();
    // Keys whose cached record is stale and has to be reloaded from the database
    private ConcurrentHashMap<String, Boolean> dirtyKeys = new ConcurrentHashMap<>();
    /**
     * Created once in the constructor and handed out by the static getDbHelper.
     */
    private ConfigDatabaseHelper dbHelper;

    /**
     * Runs when InstanceHolder is first loaded, and takes whatever context AppContext holds at
     * that moment.
     */
    private ConfigCache() {
        Context context = AppContext.getContext();
        dbHelper = new ConfigDatabaseHelper(context);
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once and lazily, on first access to this nested
     * class, with no explicit locking.
     */
    public static class InstanceHolder {
        private static final ConfigCache INSTANCE = new ConfigCache();

        private InstanceHolder() {}

        public static ConfigCache getInstance() {
            return INSTANCE;
        }
    }

    public static ConfigCache getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Returns at once and reads the same list object later on the background handler thread, so
     * changes made to the list after the call may or may not be saved.
     */
    public void saveAsync(final ArrayList<CloudConfigEntry> records) {
        BackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                saveRecords(records);
            }
        });
    }

    /**
     * Blocks the caller until PreloadTask has run on the background handler. The FutureTask's null
     * result serves only as a completion signal, and any failure or interruption is printed and
     * swallowed.
     */
    public void preload(String eventName) {
        FutureTask<Void> task = new FutureTask<>(new PreloadTask(this, eventName), null);
        BackgroundHandler.post(task);
        try {
            task.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All rows are written in one transaction. setTransactionSuccessful is reached only after
     * every record is saved, so an exception makes endTransaction roll back the whole batch.
     * Flagging each event dirty makes the next read reload it from the database instead of serving
     * the old cached record.
     */
    private void saveRecords(ArrayList<CloudConfigEntry> records) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            // The selection is built once and reused for both the count and the update, with the
            // event name as its only bound argument.
            String selection = HexDecryptUtils.decrypt(new byte[]{}, 235);
            for (CloudConfigEntry record : records) {
                ContentValues values = new ContentValues();
                values.put(Base64DecryptUtils.decrypt(new byte[]{}, 114), record.eventName);
                values.put(Base64DecryptUtils.decrypt(new byte[]{}, 96), record.timestamp);
                // A null params or content leaves that column out of values, so an update keeps
                // the column's stored value and an insert leaves it to the table.
                if (record.params != null) {
                    values.put(Base64DecryptUtils.decrypt(new byte[]{}, 1), record.params.toString());
                }
                if (record.content != null) {
                    values.put(Base64DecryptUtils.decrypt(new byte[]{}, 53), record.content);
                }
                // Update the existing row for this event, otherwise insert a new one
                long count = DatabaseUtils.queryNumEntries(db,
                        HexDecryptUtils.decrypt(new byte[]{}, 240), selection, new String[]{record.eventName});
                if (count > 0) {
                    int n = db.update(Base64DecryptUtils.decrypt(new byte[]{}, 82), values, selection, new String[]{record.eventName});
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 239), HexDecryptUtils.decrypt(new byte[]{}, 164) + n);
                } else {
                    long result = db.insert(Base64DecryptUtils.decrypt(new byte[]{}, 234), null, values);
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 206), HexDecryptUtils.decrypt(new byte[]{}, 222) + result);
                }
                dirtyKeys.put(record.eventName, true);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 253), HexDecryptUtils.decrypt(new byte[]{}, 126), e);
        } finally {
            // db stays null if getWritableDatabase threw; then no transaction was begun and none
            // is ended.
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception e) {
                    Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 253), HexDecryptUtils.decrypt(new byte[]{}, 180) + e);
                }
            }
        }
    }

    /**
     * Public entry to clampPercent. For example, a value of 40 returns 40, while -5, 150 or a
     * missing field return 100.
     */
    public static int readPercent(JSONObject item) {
        return clampPercent(item);
    }

    // Falls back to MAX_PERCENT when the value is missing or outside 0..100
    private static int clampPercent(JSONObject item) {
        // Starting at 100 makes the exception path yield the maximum as well.
        int result = 100;
        try {
            int percent = item.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 239), MAX_PERCENT);
            if (percent >= 0 && percent <= MAX_PERCENT) {
                result = percent;
            }
        } catch (Exception e) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 255), HexDecryptUtils.decrypt(new byte[]{}, 190) + e.getMessage());
        }
        return result;
    }

    /**
     * Reloads the event first if it is missing or dirty, then scans the params array and returns
     * the first item whose id field equals key. Later items with the same key are never reached.
     * Empty arguments, no record, no array or no match all give null, and a logged exception also
     * gives null.
     */
    private JSONObject findItem(String eventName, String key) {
        if (TextUtils.isEmpty(eventName) || TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            // containsKey guards the unboxing of dirtyKeys.get, which would throw on a missing
            // key.
            if (records.get(eventName) == null || (dirtyKeys.containsKey(eventName) && dirtyKeys.get(eventName))) {
                refresh(eventName);
            }
            CloudConfigEntry record = records.get(eventName);
            if (record != null && record.params != null) {
                JSONArray items = record.params.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 132));
                if (items != null) {
                    for (int i = 0; i < items.length(); i++) {
                        // getJSONObject throws if an element is not an object, which ends the
                        // whole scan through the catch with null.
                        JSONObject item = items.getJSONObject(i);
                        if (TextUtils.equals(key, item.optString(HexDecryptUtils.decrypt(new byte[]{}, 43)))) {
                            if (DebugFlags.debugEnabled) {
                                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 143),
                                        Base64DecryptUtils.decrypt(new byte[]{}, 197) + (item != null ? item.toString() : ""));
                            }
                            return item;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(Base64DecryptUtils.decrypt(new byte[]{}, 37), Base64DecryptUtils.decrypt(new byte[]{}, 78) + e.toString());
        }
        return null;
    }

    /**
     * Gives defaultValue when no item matches. When an item matches but valueName is absent or not
     * convertible, getInt throws and the catch returns defaultValue too. A numeric string such as
     * "7" is coerced to 7.
     */
    public int getInt(String eventName, String key, String valueName, int defaultValue) {
        try {
            JSONObject item = findItem(eventName, key);
            if (item != null) {
                return item.getInt(valueName);
            }
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 59), Base64DecryptUtils.decrypt(new byte[]{}, 71));
            return defaultValue;
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 213), HexDecryptUtils.decrypt(new byte[]{}, 112) + e.toString());
        }
        return defaultValue;
    }

    /**
     * Same lookup and fallback as getInt. The org.json getBoolean also accepts the strings "true"
     * and "false" in any case.
     */
    public boolean getBoolean(String eventName, String key, String valueName, boolean defaultValue) {
        try {
            JSONObject item = findItem(eventName, key);
            if (item != null) {
                return item.getBoolean(valueName);
            }
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 198), Base64DecryptUtils.decrypt(new byte[]{}, 109));
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 193), HexDecryptUtils.decrypt(new byte[]{}, 27) + e.toString());
        }
        return defaultValue;
    }

    /**
     * getString turns non-string values into text, so a number 5 becomes "5". Only a missing value
     * or a missing item gives defaultValue.
     */
    public String getString(String eventName, String key, String valueName, String defaultValue) {
        try {
            JSONObject item = findItem(eventName, key);
            if (item != null) {
                return item.getString(valueName);
            }
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 22), HexDecryptUtils.decrypt(new byte[]{}, 10));
            return defaultValue;
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 145), Base64DecryptUtils.decrypt(new byte[]{}, 61) + e.toString());
        }
        return defaultValue;
    }

    /**
     * Same pattern as getInt. A fractional number is truncated, so 2.9 gives 2.
     */
    public long getLong(String eventName, String key, String valueName, long defaultValue) {
        try {
            JSONObject item = findItem(eventName, key);
            if (item != null) {
                return item.getLong(valueName);
            }
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 193), Base64DecryptUtils.decrypt(new byte[]{}, 40));
            return defaultValue;
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 223), HexDecryptUtils.decrypt(new byte[]{}, 237) + e.toString());
        }
        return defaultValue;
    }

    public double getDouble(String eventName, String key, String valueName, double defaultValue) {
        try {
            JSONObject item = findItem(eventName, key);
            if (item != null) {
                return item.getDouble(valueName);
            }
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 64), Base64DecryptUtils.decrypt(new byte[]{}, 206));
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 63), Base64DecryptUtils.decrypt(new byte[]{}, 150) + e.toString());
        }
        return defaultValue;
    }

    /**
     * Reads a top-level params field rather than an item of the array. optString gives an empty
     * string when the field is absent, the same as when there is no record.
     */
    public String getStringValue(String eventName) {
        CloudConfigEntry record = getRecord(eventName);
        if ((record != null) && (record.params != null)) {
            return record.params.optString(HexDecryptUtils.decrypt(new byte[]{}, 84));
        }
        return "";
    }

    /**
     * optInt gives 0 for a missing or non-numeric field, the same as when there is no record, so
     * callers cannot tell these cases apart.
     */
    public int getIntValue(String eventName) {
        CloudConfigEntry record = getRecord(eventName);
        if ((record != null) && (record.params != null)) {
            return record.params.optInt(HexDecryptUtils.decrypt(new byte[]{}, 1));
        }
        return 0;
    }

    /**
     * Returns the record's content as stored, which may be null; only a missing record yields the
     * empty string.
     */
    public String getValue(String eventName) {
        CloudConfigEntry record = getRecord(eventName);
        if (record != null) {
            return record.content;
        }
        return "";
    }

    /**
     * Reloads when the event has no cached record or is flagged dirty. If that reload fails or
     * finds nothing, the older cached record is still returned if there is one; otherwise the
     * result is null.
     */
    public CloudConfigEntry getRecord(String eventName) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 30), HexDecryptUtils.decrypt(new byte[]{}, 198) + eventName
        );
        if (TextUtils.isEmpty(eventName)) {
            return null;
        }
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 178), HexDecryptUtils.decrypt(new byte[]{}, 79) + dirtyKeys
                + HexDecryptUtils.decrypt(new byte[]{}, 41) + records.get(eventName)
        );
        try {
            if (records.get(eventName) == null) {
                refresh(eventName);
            } else if (dirtyKeys.containsKey(eventName) && dirtyKeys.get(eventName)) {
                refresh(eventName);
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 56), HexDecryptUtils.decrypt(new byte[]{}, 114) + e.getMessage()
            );
        }
        return records.get(eventName);
    }


    /**
     * Only a missing record triggers a reload here; a dirty record is reloaded inside getInt
     * through findItem. getInt is called with -1 as its default, so -1 means no matching item or
     * no usable value, and in that case the record's signature is returned instead. For example,
     * an item value of 30 returns 30. An empty name, a record still missing after the reload, or
     * an exception all give MAX_PERCENT.
     */
    public long getPercentValue(String eventName, String paramKey) {
        if (TextUtils.isEmpty(eventName)) {
            return MAX_PERCENT;
        }

        try {
            if (records.get(eventName) == null) {
                refresh(eventName);
            }

            if (records.get(eventName) != null) {
                int percent = getInt(eventName, paramKey,
                        HexDecryptUtils.decrypt(new byte[]{}, 151), -1);
                // No per-item value: fall back to the record's own value
                if (percent == -1) {
                    CloudConfigEntry record = records.get(eventName);
                    if (record != null) {
                        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 247), HexDecryptUtils.decrypt(new byte[]{}, 218) + record.signature);
                        return record.signature;
                    }
                }
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{
                        111, 99, 54, 103, 120, 113, 47, 73, 106, 79, 54, 106, 119, 113, 122, 78, 113, 115, 43, 57, 10
                }, 226), HexDecryptUtils.decrypt(new byte[]{}, 255) + percent);
                return percent;
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 207),
                    HexDecryptUtils.decrypt(new byte[]{}, 93) + e.toString());
        }
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 120), HexDecryptUtils.decrypt(new byte[]{}, 110));
        return MAX_PERCENT;
    }

    /**
     * Waits at most five seconds for QueryTask on the background handler. A timeout, interruption
     * or task failure is logged and leaves both maps unchanged. A null result also changes
     * nothing, so the event is queried again on the next read.
     */
    public void refresh(String eventName) {
        FutureTask<CloudConfigEntry> task = new FutureTask<>(new QueryTask(this, eventName));
        BackgroundHandler.post(task);
        try {

            CloudConfigEntry result = task.get(5, TimeUnit.SECONDS);
            if (result != null) {
                records.put(eventName, result);
                // Clearing the flag only after the new record is in place stops readers from
                // reloading again while still seeing the old entry.
                dirtyKeys.put(eventName, false);
                if (DebugFlags.debugEnabled) {
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 58), HexDecryptUtils.decrypt(new byte[]{}, 181) + eventName
                            + HexDecryptUtils.decrypt(new byte[]{}, 68) + result
                    );
                }
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 58), HexDecryptUtils.decrypt(new byte[]{}, 177) + e.toString()
            );
        }
    }



    public static ConfigDatabaseHelper getDbHelper(ConfigCache cache) {
        return cache.dbHelper;
    }

    /**
     * Writes on the calling thread and returns only when the transaction has ended, unlike
     * saveAsync.
     */
    public static void saveAll(ConfigCache cache, ArrayList<CloudConfigEntry> records) {
        cache.saveRecords(records);
    }

    /**
     * Reads a top-level params field named by key, not an item of the array. has() separates a
     * missing field from a present one, and optBoolean gives false for a value that is neither a
     * boolean nor the text true or false. Any exception also returns false.
     */
    public boolean getBooleanSafe(String eventName, String key) {
        try {
            CloudConfigEntry record = getRecord(eventName);
            if (record != null && record.params != null && record.params.has(key)) {
                return record.params.optBoolean(key);
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 62), Base64DecryptUtils.decrypt(new byte[]{}, 215) + e.toString());
        }
        return false;
    }

}
