/*
 * Turns a Request into a DownloadManager.Request and enqueues it with the system download service.
 * A Request is built fluently from its URL, then given a title and a key. The URL becomes the
 * download's Uri, the title is shown in the notification, and the key becomes the file name.
 */
package sdk.core.lib.download.manager;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/** Hands a download to the system's download manager, which shows its progress and keeps the file. */
public class SystemDownloadHelper {
    public final Context context;
    public final DownloadManager manager;

    public SystemDownloadHelper(Context context) {
        // Only the application context is kept, so a helper made from an Activity does not hold
        // that Activity.
        this.context = context.getApplicationContext();
        this.manager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public static SystemDownloadHelper create(Context context) {
        return new SystemDownloadHelper(context);
    }

    /** Enqueues the download; returns its id in the download manager. */
    public long showAd(Request request) {
        DownloadManager.Request download = new DownloadManager.Request(Uri.parse(request.url));
        download.setTitle(request.title);
        download.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file lands in the app's own external Downloads directory, under the name
        // request.key.
        download.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, request.key);
        return manager.enqueue(download);
    }

    /**
     * The URL is fixed at construction. The title and key stay null until their setters are
     * called, and each setter returns this so calls can be chained.
     */
    public static class Request {
        public final String url;
        public String title;
        public String key;

        public Request(String url) {
            this.url = url;
        }

        public Request setTitle(String title) {
            this.title = title;
            return this;
        }

        public Request setKey(String key) {
            this.key = key;
            return this;
        }
    }
}
