/*
 * Reads the agreement flag and three parallel URL arrays from app resources once, on the first
 * getCurrent call, and keeps them in a shared instance. The open methods pick a page by company
 * index and pass its URL to the SDK config's in-app web page.
 */
package app.sdk.core.internal.agreement;

import android.app.Activity;
import android.content.res.Resources;

import com.yh.xxpsd.mig.R;

import app.launcher.AppGlobals;
import app.sdk.core.internal.config.BaseAdView;

/**
 * The agreement in force: its flag (1..6, -1 when unset), which decides how Close and Decline act on the
 * age-tips screen, and the company, privacy and agreement pages of each company (res/values/first_screen.xml).
 */
public class AgreementManager {
    /**
     * Created lazily by getCurrent and never reset, so later resource changes are not picked up.
     */
    private static AgreementManager current;

    public int flag;
    private final String[] companyUrls;
    private final String[] privacyUrls;
    private final String[] agreementUrls;

    private AgreementManager(Resources res) {
        flag = res.getInteger(R.integer.agreement_flag);
        companyUrls = res.getStringArray(R.array.company_urls);
        privacyUrls = res.getStringArray(R.array.privacy_urls);
        agreementUrls = res.getStringArray(R.array.agreement_urls);
    }

    /**
     * The first call needs AppGlobals to already hold a context, because the resources are read
     * from it.
     */
    public static AgreementManager getCurrent() {
        if (current == null) {
            current = new AgreementManager(AppGlobals.getContext().getResources());
        }
        return current;
    }

    public int getFlag() {
        return flag;
    }

    public void openCompanyPage(Activity activity, int companyIndex) {
        open(activity, companyUrls, companyIndex);
    }

    public void openPrivacyPage(Activity activity, int companyIndex) {
        open(activity, privacyUrls, companyIndex);
    }

    public void openAgreementPage(Activity activity, int companyIndex) {
        open(activity, agreementUrls, companyIndex);
    }

    /**
     * An index outside the array does nothing. For example, with three URLs, index 3 or -1 opens
     * no page.
     */
    private static void open(Activity activity, String[] urls, int companyIndex) {
        if (companyIndex >= 0 && companyIndex < urls.length) {
            BaseAdView.getConfig().openLink(activity, urls[companyIndex]);
        }
    }
}
