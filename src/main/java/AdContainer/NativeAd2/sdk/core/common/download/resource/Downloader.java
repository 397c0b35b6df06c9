/*
 * Downloads a URL to a file path and reports the result to one listener. download wraps fetch in a
 * task and runs it on a new thread when urgent, or otherwise on the shared TaskExecutors executor,
 * so listener callbacks arrive on that background thread. fetch returns 0 on success, ERROR_HTTP
 * for any status other than 200, and ERROR_IO for any exception or failed rename. An existing
 * non-empty file counts as success unless force is set.
 */
package AdContainer.NativeAd2.sdk.core.common.download.resource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import AdContainer.ads.core.common.support.utils.TaskExecutors;

/** Fetches creatives to files on the task executor; urgent ones jump ahead of the queue. */
public class Downloader {
    public static final int ERROR_HTTP = 1;
    public static final int ERROR_IO = 2;

    /**
     * Read when each task finishes, not when it is queued, so a listener set after download() is
     * called still gets that result. While it is null, results are dropped.
     */
    public CreativeDownloadListener listener;

    public void setListener(CreativeDownloadListener listener) {
        this.listener = listener;
    }

    public void download(final String url, final String path, boolean urgent, final boolean force) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                int error = fetch(url, path, force);
                if (listener == null) {
                    return;
                }
                if (error == 0) {
                    listener.onDownloadComplete(url, true);
                } else {
                    listener.onDownloadFailed(url, error);
                }
            }
        };
        if (urgent) {
            new Thread(task).start();
        } else {
            TaskExecutors.executor.execute(task);
        }
    }

    public final int fetch(String url, String path, boolean force) {
        File target = new File(path);
        // With force false, a file longer than zero bytes is reused and no connection is opened. A
        // zero-length file is fetched again.
        if (!force && target.isFile() && target.length() > 0) {
            return 0;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return ERROR_HTTP;
            }
            // Bytes go to path + ".part" and replace the target only by the rename after the whole
            // body is copied, so path never holds a half-written body.
            File partial = new File(path + ".part");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
            }
            // A failed rename is reported as ERROR_IO even though the body was fully received.
            return partial.renameTo(target) ? 0 : ERROR_IO;
        } catch (Exception e) {
            return ERROR_IO;
        } finally {
            // Runs on every exit from the try, including the ERROR_HTTP return and caught
            // exceptions. The cached-file return happens before any connection exists.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
