package app.report.ui.ui.common;

import platform.core.bridge.PolicyPageOpener;

/** Opens the user agreement and the privacy policy: the same pages as the privacy dialog's links. */
public class PolicyNavigator {
    private static final PolicyNavigator navigator = new PolicyNavigator();

    public static PolicyNavigator getNavigator() {
        return navigator;
    }

    public void openAgreement() {
        PolicyPageOpener.getInstance().openUserAgreement();
    }

    public void openPrivacy() {
        PolicyPageOpener.getInstance().openPrivacyPolicy();
    }
}
