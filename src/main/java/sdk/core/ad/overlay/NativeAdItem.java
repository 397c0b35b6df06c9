package sdk.core.ad.overlay;

import android.view.View;

import ad.overlay.NativeAdData;

/** A native ad item: the ad's view as its network made it, and the ad's id (the native ad part keeps its ads as app.sdk.nativead.core.AdContent). */
public class NativeAdItem extends NativeAdData {
    public NativeAdItem(View adView, String adId) {
        this.adView = adView;
        this.adId = adId;
    }
}
