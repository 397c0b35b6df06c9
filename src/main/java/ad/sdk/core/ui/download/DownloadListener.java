package ad.sdk.core.ui.download;

/** Hears how the download of a native ad's app goes. */
public interface DownloadListener {
    void onDownloadStart(String url);

    void onDownloadComplete(String url);

    void onDownloadError(String url, String error);
}
