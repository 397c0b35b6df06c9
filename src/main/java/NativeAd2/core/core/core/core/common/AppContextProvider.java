package NativeAd2.core.core.core.core.common;

import android.app.Application;

import app.launcher.AppGlobals;

/** The application, as set at the start (AppGlobals.context). */
public class AppContextProvider {
    public static Application getApplication() {
        return (Application) AppGlobals.getContext().getApplicationContext();
    }
}
