package ad.sdk.core.agent;

import ad.control.AdRequest;

/** An adapter's handler of one ad format (see BaseAdAdapter). */
public interface InterstitialAgent {
    void loadAd(AdRequest request);

    void loadExpressAd(AdRequest request);

    void showAd(AdRequest request);

    void showExpressAd(AdRequest request);

    void closeAd(AdRequest request);

    void closeExpressAd(AdRequest request);

    void clearTimeout(int adId);
}
