/*
 * Holds a broadcast receiver that takes the package name from each broadcast's data URI and
 * removes it from DownloadListenerRegistry.installingApps. The receiver checks no action, so
 * registration alone decides which broadcasts reach it.
 */
package app.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.launcher.AppLog;

/** Watches package broadcasts: a package that arrives is no longer waiting for its install. */
public class ReceiverHolder {
    /**
     * Nothing in this class assigns it, so it stays null until other code sets it.
     */
    public static volatile ReceiverHolder instance;

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Uri data = intent == null ? null : intent.getData();
            if (data == null) {
                return;
            }
            // A package URI such as package:com.example.app gives com.example.app here.
            String packageName = data.getSchemeSpecificPart();
            AppLog.debug("ReceiverHolder", "package " + packageName);
            DownloadListenerRegistry.installingApps.remove(packageName);
        }
    };
}
