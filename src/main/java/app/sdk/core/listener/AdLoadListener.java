package app.sdk.core.listener;

import app.sdk.model.config.ApiConfig;
import app.sdk.model.config.DeviceInfo;

/** Answer of an ad config request: the placement's config (null when it has none) and the device it is for. */
public interface AdLoadListener {
    void onLoaded(ApiConfig config, DeviceInfo info);
}
