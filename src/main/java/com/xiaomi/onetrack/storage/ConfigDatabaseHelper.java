/*
 * SQLiteOpenHelper for the local config database at schema version 1. onCreate runs a single
 * table-creation statement and logs it. onUpgrade is empty, so opening the database with a higher
 * version leaves the existing table as it is.
 */
package com.xiaomi.onetrack.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class ConfigDatabaseHelper extends SQLiteOpenHelper {
    private static final int DB_VERSION = 1;
    private static final String CREATE_TABLE_SQL = null;

    public static final String COLUMN_ID = null;
    public static final String COLUMN_EVENT = null;
    public static final String COLUMN_TIME = null;
    public static final String COLUMN_PRIORITY = null;
    public static final String COLUMN_RETRY = null;
    public static final String COLUMN_EXTRA = null;
    public static final String COLUMN_STATE = null;
    public static final String COLUMN_TYPE = null;

    public ConfigDatabaseHelper(Context context) {
        // The version is passed as the literal 1, the same value as DB_VERSION; a null cursor
        // factory uses the default cursors.
        super(context, Base64DecryptUtils.decrypt(new byte[]{}, 55), (android.database.sqlite.SQLiteDatabase.CursorFactory)null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // SQLiteOpenHelper calls onCreate only when the database file is new, so this statement
        // does not run on later opens.
        database.execSQL(HexDecryptUtils.decrypt(new byte[]{}, 83));
        Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 48),
                Base64DecryptUtils.decrypt(new byte[]{}, 37));
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
