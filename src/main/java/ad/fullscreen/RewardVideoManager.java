package ad.fullscreen;

import ad.control.AdRequest;
import ad.control.AdViewLookup;

/** Reward video requests that wait for their ad. */
public class RewardVideoManager {
    /** A request whose video is showing waits no longer: a timeout no longer finds it. */
    public static void destroy(AdRequest request) {
        AdViewLookup.getInstance().release(request.getRequestKey());
    }
}
