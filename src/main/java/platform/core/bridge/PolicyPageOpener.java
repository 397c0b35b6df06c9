/*
 * Opens the user agreement or the privacy policy, taking the URL and title from string resources.
 * Both are shown through WebPageLauncher on the Activity that ActivityHolder currently holds.
 */
package platform.core.bridge;

import android.app.Activity;

import com.yh.xxpsd.mig.R;

import AdContainer.NativeAd2.core.ads.sdk.monitor.ActivityHolder;
import app.core.sdk.module.launcher.WebPageLauncher;

/** Opens the user agreement and the privacy policy in the in-app web page over the screen in front. */
public class PolicyPageOpener {
    public static final PolicyPageOpener INSTANCE = new PolicyPageOpener();

    public static PolicyPageOpener getInstance() {
        return INSTANCE;
    }

    public void openUserAgreement() {
        open(R.string.user_agreement_url, R.string.user_agreement_title);
    }

    public void openPrivacyPolicy() {
        open(R.string.privacy_policy_url, R.string.privacy_policy_title);
    }

    public void open(int urlId, int titleId) {
        Activity activity = ActivityHolder.marketTypeValue().getActivity();
        // With no current Activity the request is dropped, not kept for later, and nothing tells
        // the caller.
        if (activity != null) {
            WebPageLauncher.instance().launch(activity, activity.getString(urlId), activity.getString(titleId), null);
        }
    }
}
