package app.sdk.core.ad;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import app.launcher.AppGlobals;
import app.sdk.core.listener.AdLoadListener;
import app.sdk.model.config.ApiConfig;
import app.sdk.model.config.DeviceInfo;
import sdk.core.base.util.common.ThreadUtils;

/**
 * The ad load service the loaders (com.y.y.AdPlacementLoader) talk to: it serves a placement's config (built from the
 * record it holds for the placement), keeps which placements are loading, records the events reported, and
 * sends a config result to the loaders added. {@code available} is set while the ad SDK itself serves the
 * placements; the loaders then report nothing and request nothing again.
 */
public class AdLoadService {
    public static final String TAG = "AdLoadService";
    public static final AdLoadService INSTANCE = new AdLoadService();

    public interface PopupListener {
        void onResult(ApiConfig result, DeviceInfo ad);
    }

    public volatile boolean available;
    public final Map<String, ApiConfig.PageRecord> records = new ConcurrentHashMap<>();
    public final Map<String, ApiConfig> served = new ConcurrentHashMap<>();
    public final Set<String> loading = ConcurrentHashMap.newKeySet();
    public final List<String> events = new CopyOnWriteArrayList<>();
    public final List<PopupListener> loaders = new CopyOnWriteArrayList<>();

    public static AdLoadService instance() {
        return INSTANCE;
    }

    public boolean isAvailable() {
        return available;
    }

    public void addLoader(PopupListener listener) {
        if (listener != null && !loaders.contains(listener)) {
            loaders.add(listener);
        }
    }

    public void report(String event, String placementId) {
        events.add(event + ":" + placementId);
        Logger2.info(TAG, event + " " + placementId);
    }

    public void onReported(String event, String placementId) {
        events.add(event + ":" + placementId);
        Logger2.debug(TAG, event + " " + placementId);
    }

    public boolean isLoading(String key, String placementId) {
        return loading.contains(placementId);
    }

    /** Builds the placement's config from its record and hands it on (null when the placement has none). */
    public void requestLoad(final String placementId, final AdLoadListener listener) {
        loading.add(placementId);
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                ApiConfig config = null;
                ApiConfig.PageRecord record = records.get(placementId);
                if (record != null) {
                    config = record.build();
                    config.setTag(placementId);
                    served.put(placementId, config);
                }
                loading.remove(placementId);
                if (listener != null) {
                    listener.onLoaded(config, device());
                }
            }
        });
    }

    /** Sends the config served for the placement, when its name is the one given, to the loaders added. */
    public void sendResult(String name, String placementId) {
        ApiConfig config = served.get(placementId);
        if (config == null || name == null || !name.equals(config.getName())) {
            Logger2.warn(TAG, "no config " + name + " for " + placementId);
            return;
        }
        DeviceInfo info = device();
        for (PopupListener loader : new ArrayList<>(loaders)) {
            loader.onResult(config, info);
        }
    }

    public DeviceInfo device() {
        DeviceInfo info = new DeviceInfo();
        Context context = AppGlobals.getContext();
        if (context != null) {
            info.setAppId(context.getPackageName());
        }
        info.setDevice(Build.MODEL);
        info.setVersion(Build.VERSION.RELEASE);
        return info;
    }
}
