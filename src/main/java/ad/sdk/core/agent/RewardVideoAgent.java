package ad.sdk.core.agent;

import ad.control.AdRequest;

/** An adapter's handler of one ad format (see BaseAdAdapter). */
public interface RewardVideoAgent {
    void loadAd(AdRequest request);

    void showAd(AdRequest request);

    void closeAd(AdRequest request);

    void clearTimeout(int adId);
}
