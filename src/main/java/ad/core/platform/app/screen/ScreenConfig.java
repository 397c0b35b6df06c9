package ad.core.platform.app.screen;

import android.content.res.Configuration;

import app.launcher.AppGlobals;

/** The screen's orientation as the ad requests ask for it: 0 landscape, 1 portrait. */
public class ScreenConfig {
    public static ScreenConfig instance;

    public static ScreenConfig getInstance() {
        if (instance == null) {
            instance = new ScreenConfig();
        }
        return instance;
    }

    public int getOrientation() {
        int orientation = AppGlobals.getContext().getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE ? 0 : 1;
    }
}
