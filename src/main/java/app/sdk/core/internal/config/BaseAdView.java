package app.sdk.core.internal.config;

import android.app.Activity;
import android.content.res.Resources;

import com.yh.xxpsd.mig.R;

import app.core.sdk.module.launcher.WebPageLauncher;
import app.launcher.AppGlobals;

/** The SDK's screen and age-tips settings (res/values/first_screen.xml). */
public class BaseAdView {
    private static final BaseAdView config = new BaseAdView();

    public String[] tags;
    public int ageType;
    public String title;
    public String[] detailUrls;

    public static BaseAdView getConfig() {
        return config;
    }

    public int getOrientation() {
        return AppGlobals.getContext().getResources().getInteger(R.integer.sdk_orientation);
    }

    /** Loads the settings once, from the first screen that asks. */
    public void init(Activity activity) {
        if (tags != null) {
            return;
        }
        Resources res = activity.getResources();
        tags = res.getStringArray(R.array.age_tips_tags);
        ageType = res.getInteger(R.integer.age_type);
        title = res.getString(R.string.app_name);
        detailUrls = res.getStringArray(R.array.age_detail_urls);
    }

    public String[] getTags() {
        return tags;
    }

    public int getAgeType() {
        return ageType;
    }

    public String getTitle() {
        return title;
    }

    /** The page that explains the given age type (1..3), or null. */
    public String openDetail(Activity activity, int ageType) {
        return ageType >= 1 && ageType <= detailUrls.length ? detailUrls[ageType - 1] : null;
    }

    /** Opens the page in the in-app web page. */
    public void openLink(Activity activity, String url) {
        WebPageLauncher.instance().launch(activity, url, title, null);
    }
}
