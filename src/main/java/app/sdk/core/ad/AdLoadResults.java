/*
 * Keeps in one process-wide instance what the ad loaders report. Results are kept by ad unit and
 * configs by tag, and in both maps a newer entry replaces an older one. The last DeviceInfo
 * received is also kept. Loaders that call release are collected once each in finished.
 */
package app.sdk.core.ad;

import com.y.y.AdPlacementLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import app.device.info.AdLoadResult;
import app.sdk.model.config.ApiConfig;
import app.sdk.model.config.DeviceInfo;

/** The ad loaders' results: the last load result per ad unit, the configs served per placement, the loaders done. */
public class AdLoadResults {
    public static final String TAG = "AdLoaders";
    public static final AdLoadResults INSTANCE = new AdLoadResults();

    public final Map<String, AdLoadResult> results = new ConcurrentHashMap<>();
    public final Map<String, ApiConfig> configs = new ConcurrentHashMap<>();
    /**
     * A plain ArrayList, so release is synchronized to guard the check-then-add.
     */
    public final List<AdPlacementLoader> finished = new ArrayList<>();
    public DeviceInfo device;

    public static AdLoadResults instance() {
        return INSTANCE;
    }

    public synchronized void release(AdPlacementLoader loader) {
        // Releasing the same loader twice adds it once.
        if (!finished.contains(loader)) {
            finished.add(loader);
        }
    }

    public void onCallback(AdLoadResult result) {
        // Only the latest result per ad unit is kept.
        results.put(result.getAdUnit(), result);
        Logger2.debug(TAG, result.getAdUnit() + " " + result.getCode());
    }

    public void handleResult(ApiConfig config, DeviceInfo info) {
        if (config == null) {
            return;
        }
        // A config with a null tag is stored under the empty key, so configs without a tag replace
        // each other.
        configs.put(config.getTag() == null ? "" : config.getTag(), config);
        // Overwritten on every non-null config, so the device reflects the most recent call.
        device = info;
        Logger2.debug(TAG, String.valueOf(config));
    }
}
