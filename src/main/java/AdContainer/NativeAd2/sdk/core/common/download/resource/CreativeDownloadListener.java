package AdContainer.NativeAd2.sdk.core.common.download.resource;

/** Hears how a creative's download ended. */
public interface CreativeDownloadListener {
    void onDownloadComplete(String url, boolean shouldCache);

    void onDownloadFailed(String url, int errorCode);
}
