package sdk.core.ad.control;

import ad.control.AdRequest;
import ad.control.AdViewLookup;

/** Hands a native ad's user events back to its request. */
public class ActivityHolder {
    public static ActivityHolder instance;

    public static ActivityHolder getInstance() {
        if (instance == null) {
            instance = new ActivityHolder();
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
