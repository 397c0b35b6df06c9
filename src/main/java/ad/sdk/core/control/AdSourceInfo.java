package ad.sdk.core.control;

import ad.control.AdConfig;

/** The ad source an adapter starts from: its config and the id the ad SDK is started with. */
public class AdSourceInfo extends AdConfig {
    public String listener;

    public AdSourceInfo(String listener) {
        this.listener = listener;
    }

    public String getListener() {
        return listener;
    }
}
