package ad.sdk.core.agent;

import ad.control.AdRequest;

/** An adapter's handler of one ad format (see BaseAdAdapter). */
public interface MsgAgent {
    void loadTemplateAd(AdRequest request);

    void loadMsgAd(AdRequest request);

    void loadFeedAd(AdRequest request);

    void loadAd(AdRequest request);

    void loadDrawAd(AdRequest request);

    void clearTimeout(int adId);
}
