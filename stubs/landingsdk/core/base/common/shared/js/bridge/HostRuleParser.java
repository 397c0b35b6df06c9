/*
 * Stand-in for the ad landing-page SDK's JS bridge object (the SDK is not part of this project):
 * the object a landing page's scripts call; it is released with its web view.
 */
package landingsdk.core.base.common.shared.js.bridge;

public class HostRuleParser {
    public boolean destroyed;

    public void onDestroy() {
        destroyed = true;
    }
}
