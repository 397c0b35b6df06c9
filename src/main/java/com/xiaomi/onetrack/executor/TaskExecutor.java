/*
 * Runs posted Runnables one at a time, in order, on a single background HandlerThread that is
 * created on the first post.
 */
package com.xiaomi.onetrack.executor;

import android.os.Handler;
import android.os.HandlerThread;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class TaskExecutor
{
  private static Handler handler = null;
  private static final String tag = HexDecryptUtils.decrypt(new byte[] {}, 3);
  private static String threadName = Base64DecryptUtils.decrypt(new byte[] {}, 126);
  
  private static void initHandler()
  {
    // The outer check skips locking once the handler exists; the inner check stops two first
    // callers from starting two threads.
    if (handler == null)
    {
      synchronized (TaskExecutor.class) {
        if (handler == null)
        {
          HandlerThread thread = new HandlerThread(threadName);
          thread.start();
          handler = new Handler(thread.getLooper());
        }
      }
    }
  }
  
  public static void post(Runnable runnable)
  {
    initHandler();
    handler.post(runnable);
  }
}
