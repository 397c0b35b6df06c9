// Stand-in for the ad SDK's splash templates (com.miui.zeus.mimo.sdk, not in this project): one
// template for portrait screens and one for landscape, each a layout of the app.
package com.miui.zeus.mimo.sdk.ad.splash;

import android.app.Activity;
import android.content.res.Configuration;

import com.yh.xxpsd.mig.R;

public enum SplashAdTemplateType {
    PORTRAIT(R.layout.splash_template), LANDSCAPE(R.layout.splash_template);

    private final int layoutId;

    SplashAdTemplateType(int layoutId) {
        this.layoutId = layoutId;
    }

    public static SplashAdTemplateType typeOf(Activity activity) {
        return activity != null && activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE ? LANDSCAPE : PORTRAIT;
    }

    public int getLayoutId() {
        return layoutId;
    }
}
