package sdk.core.ad.control;

import ad.control.AdRequest;
import ad.control.AdViewLookup;

/** Hands a native ad's user events back to its request. */
public class AdClickReporter {
    public static AdClickReporter instance;

    public static AdClickReporter getInstance() {
        if (instance == null) {
            instance = new AdClickReporter();
        }
        return instance;
    }

    public AdEvent notifyAdClicked(int id) {
        return new AdEvent(id);
    }

    /** A click on the ad of one request, reported to that request. */
    public static class AdEvent {
        public final int id;

        public AdEvent(int id) {
            this.id = id;
        }

        public void report() {
            AdRequest request = AdViewLookup.getInstance().findRequest(id);
            if (request != null) {
                request.onClicked();
            }
        }
    }
}
