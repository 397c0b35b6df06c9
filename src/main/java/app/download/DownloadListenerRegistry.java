/*
 * Holds one process-wide registry that connects download listeners to broadcast receivers. The
 * first register call registers a DownloadReceiver on the application context for one action. It
 * then registers the receiver of the ReceiverHolder singleton with a data-scheme filter, whose
 * broadcasts are delivered on a shared background Handler. Later calls only add the listener to
 * the DownloadReceiver's list, and unregister removes it from that list.
 */
package app.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;

import app.launcher.AppGlobals;
import app.launcher.AppLog;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.DownloadListener;

import download.receiver.DownloadReceiver;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadListenerRegistry {
  public static DownloadListenerRegistry instance = null;
  public Context context;
  public boolean registered = false;
  public DownloadReceiver receiver;
  public HashMap<String, DownloadStatus> entries;
  public static ConcurrentHashMap<String, String> installingApps = new ConcurrentHashMap();

  public DownloadListenerRegistry() {
    this.entries = new HashMap();
    this.context = AppGlobals.getContext();
  }

  /**
   * Builds the instance on the first call, checking again inside the class lock so that concurrent
   * first calls create only one.
   */
  public static DownloadListenerRegistry getInstance() {
    if (DownloadListenerRegistry.instance == null) {
      synchronized (DownloadListenerRegistry.class) {
        if (DownloadListenerRegistry.instance == null) {
          DownloadListenerRegistry.instance = new DownloadListenerRegistry();
        }
      }
    }
    return DownloadListenerRegistry.instance;
  }

  /**
   * The receivers are set up once, guarded by registered; a null listener still triggers that
   * setup but adds nothing to the list.
   */
  public void register(final DownloadListener listener) {
    AppLog.debug(Base64DecryptUtils.decrypt(new byte[] {}, 183), Base64DecryptUtils.decrypt(new byte[] {}, 68));
    if (!this.registered) {
      AppLog.debug(Base64DecryptUtils.decrypt(new byte[] {}, 52), HexDecryptUtils.decrypt(new byte[] {}, 142));
      final IntentFilter filter = new IntentFilter();
      filter.addAction(Base64DecryptUtils.decrypt(new byte[] {}, 126));
      this.receiver = new DownloadReceiver();
      this.context.registerReceiver((BroadcastReceiver)this.receiver, filter);
      this.registered = true;
      if (ReceiverHolder.instance == null) {
        synchronized (ReceiverHolder.class) {
          if (ReceiverHolder.instance == null) {
            ReceiverHolder.instance = new ReceiverHolder();
          }
        }
      }
      final ReceiverHolder holder = ReceiverHolder.instance;
      final IntentFilter schemeFilter = new IntentFilter();
      schemeFilter.addAction(Base64DecryptUtils.decrypt(new byte[] {}, 94));
      schemeFilter.addDataScheme(HexDecryptUtils.decrypt(new byte[] {}, 197));
      final Context globalContext = AppGlobals.getContext();
      final BroadcastReceiver holderReceiver = holder.receiver;
      // Checked before the handler thread is built, because the thread's name includes the package
      // name taken from AppGlobals.context.
      if (AppGlobals.context == null) {
        throw new IllegalStateException(HexDecryptUtils.decrypt(new byte[] {}, 10));
      }
      // Lazily start the background thread that delivers the second receiver's broadcasts.
      if (AppGlobals.handler == null) {
        synchronized (AppGlobals.class) {
          if (AppGlobals.handler == null) {
            final HandlerThread thread = new HandlerThread(Base64DecryptUtils.decrypt(new byte[] {}, 254)
                + AppGlobals.context.getPackageName());
            if (!thread.isAlive()) {
              thread.start();
            }
            AppGlobals.handler = new Handler(thread.getLooper());
          }
        }
      }
      // Passing the handler makes the holder's receiver run on that background thread rather than
      // the main thread; the null permission means senders need no permission.
      globalContext.registerReceiver(holderReceiver, schemeFilter, null, AppGlobals.handler);
    }
    final DownloadReceiver receiver = this.receiver;
    if (listener != null) {
      receiver.listeners.add(listener);
    }
  }

  /**
   * Removes the listener from the DownloadReceiver list once register has created it; before that
   * nothing happens. Any exception is logged rather than thrown, and both receivers stay
   * registered.
   */
  public void unregister(final DownloadListener listener) {
    AppLog.debug(HexDecryptUtils.decrypt(new byte[] {}, 158), Base64DecryptUtils.decrypt(new byte[] {}, 249));
    try {
      final DownloadReceiver receiver = this.receiver;
      if (receiver != null) {
        receiver.listeners.remove(listener);
      }
    }
    catch (Exception e) {
      AppLog.logException(Base64DecryptUtils.decrypt(new byte[] {}, 65), HexDecryptUtils.decrypt(new byte[] {}, 86), e);
    }
  }
}
