package sdk.core.ad.overlay;

import android.view.View;

/** A native ad item: the ad's view as its network made it, and the ad's id. */
public class HostRuleParser {
    public View adView;
    public String adId;

    public HostRuleParser(View adView, String adId) {
        this.adView = adView;
        this.adId = adId;
    }
}
