package ad.control.core.common.util;

import android.app.Application;
import android.util.DisplayMetrics;

import com.yh.xxpsd.mig.R;

/** The banner's width settings: the configured width, and the screen's width as the most it can take. */
public class AdConfigFactory {
    public static AdConfigProvider getInstance(final Application application) {
        return new AdConfigProvider() {
            @Override
            public int getLimit() {
                return application.getResources().getInteger(R.integer.banner_width_dp);
            }

            @Override
            public int getMax() {
                DisplayMetrics metrics = application.getResources().getDisplayMetrics();
                return (int) (metrics.widthPixels / metrics.density);
            }
        };
    }
}
