package sdk.core.base.config.screen;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import app.launcher.AppGlobals;

/** The screen settings of the SDK's own screens: they follow the app's current orientation. */
public class BaseAdView {
    public static final BaseAdView INSTANCE = new BaseAdView();

    public static BaseAdView getInstance() {
        return INSTANCE;
    }

    public int getOrientation() {
        int current = AppGlobals.getContext().getResources().getConfiguration().orientation;
        return current == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
}
