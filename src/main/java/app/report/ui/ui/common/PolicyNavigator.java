package app.report.ui.ui.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.yh.xxpsd.mig.R;

import app.launcher.AppGlobals;

/** Opens the user agreement and the privacy policy (res/values/issue5.xml) in a viewer. */
public class PolicyNavigator {
    private static final PolicyNavigator navigator = new PolicyNavigator();

    public static PolicyNavigator getNavigator() {
        return navigator;
    }

    public void openAgreement() {
        open(R.string.register_agreement_url);
    }

    public void openPrivacy() {
        open(R.string.register_privacy_url);
    }

    private void open(int urlId) {
        Context context = AppGlobals.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(urlId)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Log.w("PolicyNavigator", "no viewer opens " + intent.getData(), e);
        }
    }
}
