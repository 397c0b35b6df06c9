/*
 * Handles a broadcast carrying a download id: finds the file through DownloadNotifier, opens it in
 * a viewer app, then cancels that download's notification.
 */
package com.app.filereceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;

import app.message.DownloadTask.HashProvider.notification.DownloadNotifier;

/** A tap on a download notification: opens the downloaded file through the app's file provider. */
public class FileActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // the download's id, under the name the notification puts it
        String id = intent.getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 12));
        // With no id, or no existing file for it, there is nothing to open, so the broadcast is
        // dropped.
        if (id == null) {
            return;
        }
        DownloadNotifier notifications = DownloadNotifier.getInstance(context);
        File file = notifications.getFile(id);
        if (file == null || !file.exists()) {
            return;
        }
        // The viewer reads the file through the provider registered as package name plus
        // ".fileprovider".
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent view = new Intent(Intent.ACTION_VIEW);
        // An unknown extension gives a null type, so any viewer is offered.
        view.setDataAndType(uri, type == null ? "*/*" : type);
        // NEW_TASK lets a receiver's context start an activity, and the grant lets the viewer read
        // the URI.
        view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(view);
        notifications.cancelNotification(id);
    }
}
