package app.sdk.nativead.core;

import java.util.HashMap;
import java.util.Map;

import ad.overlay.NativeAdData;

/** A native ad with the settings of the template that shows it (values by key, and the template's state). */
public class AdContent extends NativeAdData {
    public final Map<String, String> values = new HashMap<>();
    public int state;

    public String readValue(String key) {
        return values.get(key);
    }

    public int readState() {
        return state;
    }
}
