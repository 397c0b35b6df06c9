package AdContainer.NativeAd2.sdk.core.ads.request.model;

import java.util.Map;

/** Where an ad is asked for: the ad slot's url and id, and extra device parameters to send. */
public class AdSource {
    public String url;
    public String id;
    public Map<String, String> params;

    public AdSource(String url, String id, Map<String, String> params) {
        this.url = url;
        this.id = id;
        this.params = params;
    }
}
