/*
 * Deletes stored rows older than midnight seven days ago, running as a Runnable while it holds a
 * lock on the store's helper. It computes the cutoff, then queries with the same selection and
 * argument that the delete later uses. It deletes only when that query returns rows, then logs the
 * count. Exceptions are logged rather than thrown, and the cursor is closed on every path.
 */
package com.xiaomi.onetrack.cleanup;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import com.xiaomi.onetrack.util.DebugFlags;

import java.util.Calendar;

public class OldRecordCleaner implements Runnable
{
  
  public final EventStore dbHelper;
  
  public OldRecordCleaner(EventStore store) {
    dbHelper = store;
  }
  
  @Override
  public void run()
  {
    synchronized (EventStore.getHelper(dbHelper))
    {
      Cursor cursor = null;
      try
      {
        SQLiteDatabase db = EventStore.getHelper(dbHelper).getWritableDatabase();
        
        // Midnight seven days ago
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Field 6 is Calendar.DAY_OF_YEAR; the default lenient calendar rolls a negative day into
        // the prior year, so day 3 minus 7 lands in late December.
        calendar.set(6, calendar.get(6) - 7);
        // Fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND; milliseconds are not reset, so
        // a run at 10:15:30.250 gives a cutoff of 00:00:00.250.
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        
        long cutoff = calendar.getTimeInMillis();
        
        String selection = HexDecryptUtils.decrypt(new byte[] {}, 239);
        String[] selectionArgs = { Long.toString(cutoff) };
        String table = Base64DecryptUtils.decrypt(new byte[] {}, 81);
        cursor = db.query(table, new String[] {}, selection, selectionArgs, null, null, Base64DecryptUtils.decrypt(new byte[] {}, 78));
        
        // Skips the delete when nothing matched; both calls share one selection and argument, so
        // they target the same cutoff.
        if (cursor.getCount() != 0)
        {
          int deleted = db.delete(HexDecryptUtils.decrypt(new byte[] {}, 216), selection, selectionArgs);
          Logger2.debug(HexDecryptUtils.decrypt(new byte[] {70, 34, 111, 0, 110, 7, 115, 28, 110, 35, 66, 44, 77, 42, 79, 61}, 7), HexDecryptUtils.decrypt(new byte[] {}, 19) + deleted);
        }
        if (DebugFlags.debugEnabled)
        {
          String tag = Base64DecryptUtils.decrypt(new byte[] {}, 255);
          String message = Base64DecryptUtils.decrypt(new byte[] {}, 215);
          Logger2.debug(tag, message + dbHelper.getCount());
        }
      }
      catch (Exception e)
      {
        String tag = HexDecryptUtils.decrypt(new byte[] {}, 28);
        String message = HexDecryptUtils.decrypt(new byte[] {}, 140);
        Logger2.error(tag, message + e);
      }
      finally
      {
        if (cursor != null) {
          cursor.close();
        }
      }
    }
  }
}
