/*
 * Stand-in for the ad landing-page SDK's placement check (the SDK is not part of this project):
 * a landing page gets the JS bridge only for a placement it is shown for.
 */
package landingsdk.core.base.common.shared.util;

import android.text.TextUtils;

public class AppStartTime {

    public static boolean adPositions(String placementId) {
        return !TextUtils.isEmpty(placementId);
    }
}
