/*
 * Callbacks for one app download. Of these methods, ApkDownloader calls onDownloadStart,
 * onProgress with a percent, onInstallStart and onError; AppDownloadManager's wrapper logs each
 * callback before forwarding it.
 */
package AdContainer.NativeAd2.HostRuleParser.HostRuleParser.HostRuleParser.download;

public interface ApkDownloadListener {

    void onDownloadStart();

    void onProgress(int progress);

    void onInstallStart();

    void onInstallSuccess();

    void onError(ApkDownloader nativeAd, String code);

    void onShow(ApkDownloader nativeAd);

    void onTick(ApkDownloader nativeAd,
                int countdownMillis);

    void onClose(ApkDownloader nativeAd);

    void onRetry(ApkDownloader nativeAd,
                 int countdownMillis);
}
