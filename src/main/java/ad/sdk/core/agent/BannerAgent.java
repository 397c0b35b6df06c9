package ad.sdk.core.agent;

import ad.control.AdHost;
import ad.control.AdRequest;

/** An adapter's handler of one ad format (see BaseAdAdapter). */
public interface BannerAgent {
    void loadAd(AdRequest request);

    void showAd(AdRequest request, AdHost host);

    void closeAd(AdRequest request);

    void clearTimeout(int adId);
}
