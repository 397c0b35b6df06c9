package AdContainer.NativeAd2.HostRuleParser.HostRuleParser.HostRuleParser.download;

public interface BaseAdView {

    void onDownloadStart();

    void onProgress(int progress);

    void onInstallStart();

    void onInstallSuccess();

    void onError(HttpResponse nativeAd, String code);

    void onShow(HttpResponse nativeAd);

    void onTick(HttpResponse nativeAd,
                int countdownMillis);

    void onClose(HttpResponse nativeAd);

    void onRetry(HttpResponse nativeAd,
                 int countdownMillis);
}
