/*
 * Gives callers one shared accessor for the app's Application, Context and current Activity. It
 * keeps no state of its own: every call reads AppGlobals or ActivityHolder afresh, so the answers
 * follow whatever those hold at the time.
 */
package sdk.core.AdCallbacks.AdCallbacks.HostRuleParser;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import AdContainer.NativeAd2.core.ads.sdk.monitor.ActivityHolder;
import app.launcher.AppGlobals;

/** The app's Application, context and current Activity (kept by the start's lifecycle callbacks). */
public final class AppContextAccessor {
    private static final AppContextAccessor INSTANCE = new AppContextAccessor();

    public static AppContextAccessor init() {
        return INSTANCE;
    }

    /**
     * The cast throws ClassCastException if the application context is not an Application.
     */
    public Application getApplication() {
        return (Application) AppGlobals.getContext().getApplicationContext();
    }

    public Context getContext() {
        return AppGlobals.getContext();
    }

    public Activity getActivity() {
        return ActivityHolder.marketTypeValue().getActivity();
    }
}
