/*
 * Download work runs on TaskExecutors.executor. download marks the instance busy, fetch streams
 * the file and reports progress, and the same worker thread then hands the file to
 * SystemInfoUtils.installApk. The downloading flag is what AppDownloadManager checks before
 * starting the same ad again.
 */
package AdContainer.NativeAd2.HostRuleParser.HostRuleParser.HostRuleParser.download;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import AdContainer.ads.core.common.support.utils.TaskExecutors;
import AdContainer.core.core.core.core.helper.core.SystemInfoUtils;

/**
 * Downloads one ad's app: fetches its action URL into the app's files, tells the listener the start,
 * the progress in percent and any failure, then hands the file to the installer.
 */
public class ApkDownloader {
    public final Context context;
    public ApkDownloadListener listener;
    /**
     * volatile because the worker thread clears it while callers read it. It is set before the
     * task is queued, so a second load in the meantime already sees the download as running.
     */
    public volatile boolean downloading;
    public File file;

    public ApkDownloader(Context context) {
        // Holds the application context when there is one, so a cached downloader does not keep
        // the calling Activity alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setListener(ApkDownloadListener listener) {
        this.listener = listener;
    }

    public void download(final String url, final String packageName) {
        downloading = true;
        TaskExecutors.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    file = fetch(url, packageName);
                    downloading = false;
                    if (listener != null) {
                        listener.onInstallStart();
                    }
                    SystemInfoUtils.installApk(context, file.getAbsolutePath());
                } catch (Exception e) {
                    // Any failure clears the flag and reports the exception message, so a later
                    // load can retry. Example: an HTTP 404 gives the code "404".
                    downloading = false;
                    if (listener != null) {
                        listener.onError(ApkDownloader.this, e.getMessage());
                    }
                }
            }
        });
    }

    public final File fetch(String url, String packageName) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Only status 200 counts as success; any other status, such as 204 or 404, fails with
            // the status number as the message.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException(String.valueOf(connection.getResponseCode()));
            }
            if (listener != null) {
                listener.onDownloadStart();
            }
            // The file is saved as files/downloads/<packageName>.apk in the app's private storage,
            // so downloading the same package again overwrites the earlier file.
            File dir = new File(context.getFilesDir(), "downloads");
            dir.mkdirs();
            File target = new File(dir, packageName + ".apk");
            // getContentLength is -1 when the server sends no length; then every progress value is
            // 0.
            long total = connection.getContentLength();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                    done += count;
                    // Example: a total of 2,000,000 bytes with 500,000 done gives 25. A percent
                    // equal to the last one reported is not sent again.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent && listener != null) {
                        listener.onProgress(percent);
                    }
                    lastPercent = percent;
                }
            }
            return target;
        } finally {
            // Runs on success and on failure alike, including after a non-200 status.
            connection.disconnect();
        }
    }
}
