package sdk.core.ad.overlay;

import android.view.View;

import ad.overlay.NativeAdData;

/** A native ad item: the ad's view as its network made it, and the ad's id (the native ad part keeps its ads as app.sdk.nativead.core.AdContent). */
public class HostRuleParser extends NativeAdData {
    public HostRuleParser(View adView, String adId) {
        this.adView = adView;
        this.adId = adId;
    }
}
