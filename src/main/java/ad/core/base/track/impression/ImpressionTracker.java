/*
 * Counts shows per slot id in a static map and logs the running total; a null request counts under
 * the empty slot key.
 */
package ad.core.base.track.impression;

import java.util.HashMap;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import ad.control.AdRequest;

/** Counts the ads shown, per slot. */
public class ImpressionTracker {
    public static final String TAG = "ImpressionTracker";
    public static HashMap<String, Integer> counts = new HashMap<>();

    public static void track(AdRequest request) {
        String slot = request == null ? "" : request.getSlotId();
        Integer count = counts.get(slot);
        // The first show for slot "A" stores 1, the next 2.
        counts.put(slot, count == null ? 1 : count + 1);
        Logger2.info(TAG, slot + " shown " + counts.get(slot));
    }
}
