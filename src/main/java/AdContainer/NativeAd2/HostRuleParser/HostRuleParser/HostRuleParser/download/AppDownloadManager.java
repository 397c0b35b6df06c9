/*
 * Keeps one ApkDownloader per ad for the life of the process and starts that ad's download on
 * demand. getInstance creates the singleton lazily. load looks the ad up in a map keyed by the ad
 * object, creates and caches a downloader on first use, and starts a download unless one is
 * already running. Listeners are wrapped in the nested class, which logs each callback before
 * passing it on.
 */
package AdContainer.NativeAd2.HostRuleParser.HostRuleParser.HostRuleParser.download;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.HashMap;
import java.util.Map;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

public class AppDownloadManager<T extends BaseAdInfo> {

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    public static volatile AppDownloadManager instance;

    public static AppDownloadManager getInstance() {
        if (instance == null) {
            synchronized (AppDownloadManager.class) {
                if (instance == null) {
                    instance = new AppDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Keyed by the ad object itself, so lookups depend on BaseAdInfo's equals and hashCode. This
     * class adds entries but never removes any.
     */
    public Map<T, ApkDownloader> containers = new HashMap<>();

    // Reuses the container cached for this ad; the listener is only attached when the container is first created.
    public ApkDownloader load(Context _app,
                             T moduleInfo,
                             ApkDownloadListener _listener) {
        // A null listener is not wrapped, and the new downloader then reports to no one.
        HostRuleParser listener = _listener != null ?
                new HostRuleParser(_listener) : null;

        ApkDownloader container = containers.get(moduleInfo);
        // Example: load(ad, A) followed by load(ad, B) returns the same downloader, which still
        // reports to A.
        if (container == null) {
            container = new ApkDownloader(_app);
            if (listener != null) {
                container.setListener(listener);
            }
            containers.put(moduleInfo, container);
        }

        // A download that finished or failed has cleared the flag, so calling load again for the
        // same ad starts it over. While a download runs, load just returns the container.
        if (!container.downloading) {
            container.download(moduleInfo.getActionUrl(), moduleInfo.getPackageName());
        }
        return container;
    }


    // Logs every callback and forwards it to the wrapped listener.
    public static class HostRuleParser implements ApkDownloadListener {

        public ApkDownloadListener listener;

        public HostRuleParser(ApkDownloadListener _listener) {
            // load creates this wrapper only for a non-null listener, so the forwarding calls
            // below have a target.
            listener = _listener;
        }

        @Override
        public void onDownloadStart() {
           Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 216), Base64DecryptUtils.decrypt(new byte[]{}, 104));
           listener.onDownloadStart();
        }

        @Override
        public void onProgress(int progress) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 79), HexDecryptUtils.decrypt(new byte[]{}, 67)+progress);
            listener.onProgress(progress);
        }

        @Override
        public void onInstallStart() {
           Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 222), Base64DecryptUtils.decrypt(new byte[]{}, 209));
           listener.onInstallStart();
        }

        @Override
        public void onInstallSuccess() {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 125), Base64DecryptUtils.decrypt(new byte[]{}, 171));
            listener.onInstallSuccess();
        }

        @Override
        public void onError(ApkDownloader nativeAd, String code) {
            Logger2.debugValues(Base64DecryptUtils.decrypt(new byte[]{}, 239), new Object[0]);
            listener.onError(nativeAd, code);
        }

        @Override
        public void onShow(ApkDownloader nativeAd) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 105), HexDecryptUtils.decrypt(new byte[]{}, 100));
            listener.onShow(nativeAd);
        }

        @Override
        public void onTick(ApkDownloader nativeAd,
                           int countdownMillis) {
            Logger2.debugValues(Base64DecryptUtils.decrypt(new byte[]{}, 168), new Object[0]);
            listener.onTick(nativeAd, countdownMillis);
        }

        @Override
        public void onClose(ApkDownloader nativeAd) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 211), Base64DecryptUtils.decrypt(new byte[]{}, 191));
            listener.onClose(nativeAd);
        }

        @Override
        public void onRetry(ApkDownloader nativeAd,
                            int countdownMillis) {
            Logger2.debugValues(HexDecryptUtils.decrypt(new byte[]{}, 18), new Object[0]);
            listener.onRetry(nativeAd, countdownMillis);
        }
    }
}
