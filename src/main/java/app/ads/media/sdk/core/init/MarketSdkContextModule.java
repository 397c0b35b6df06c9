/*
 * Hands the Application to the market SDK's AppGlobal at startup; not lazy, so it runs with the
 * Application.
 */
package app.ads.media.sdk.core.init;

import android.app.Application;

import com.market.sdk.utils.AppGlobal;

public class MarketSdkContextModule implements AppModule {
    @Override
    public void init(Application application) {
        AppGlobal.setContext(application);
    }

    @Override
    public boolean isLazy() {
        return false;
    }
}
