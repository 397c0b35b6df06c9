package sdk.NativeAd2.HostRuleParser.HostRuleParser.HostRuleParser.download;

/** An ad's listener for its download's status events (AdDownloadStatusReceiver hands them on). */
public interface AdDownloadStatusListener {
    void onAdClick(Object ad);

    void onAdLoaded(Object ad);

    void onDownloadStart();

    void onProgressUpdate(int status);

    void onDownloadProgress(Object ad, int percent);

    void onDownloadFinish(Object ad, Object file);

    void onDownloadError(Object ad, int errorCode);

    void onInstallStart();

    void onInstallSuccess();
}
