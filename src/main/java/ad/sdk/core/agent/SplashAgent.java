/*
 * Abstract splash handler an adapter fills in: loading, showing in a host, closing, clearing a
 * timeout by ad id, and opening the splash between four named activities.
 */
package ad.sdk.core.agent;

import ad.control.AdHost;
import ad.control.AdRequest;

/** An adapter's handler of the splash ad (see BaseAdAdapter). */
public abstract class SplashAgent {
    public InitAgent initAgent;

    public abstract void loadAd(AdRequest request);

    public abstract void showAd(AdRequest request, AdHost host);

    public abstract void closeAd();

    public abstract void clearTimeout(int adId);

    public abstract void openSplash(String mainActivity, String startActivity, String targetActivity, String entryActivity);
}
