/*
 * Holds two small static helpers. AppInitializer hooks the Application's activity lifecycle so
 * that ActivityHolder is updated to each Activity as it is created or resumed. LogToggle forwards
 * log switches to Logger2.
 */
package AdContainer.sdk.core.ad.internal.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import AdContainer.NativeAd2.core.ads.sdk.monitor.ActivityHolder;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

/** Start-up of the ad container inside the app, and its log switches. */
public final class LogControl {

    public static final class AppInitializer {
        public static boolean registered;

        /** Keeps the current-Activity holder on the Activity in front. */
        public static synchronized void init(Application application) {
            // registered is checked and set under the class lock, so repeated or concurrent init
            // calls register the callbacks once for the process. Nothing resets it.
            if (registered) {
                return;
            }
            registered = true;
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    // Created and resumed both update the holder, so an Activity that comes back
                    // to the front after another one closes becomes current again. The other
                    // callbacks leave the holder unchanged.
                    ActivityHolder.marketTypeValue().setActivity(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    ActivityHolder.marketTypeValue().setActivity(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }

    public static final class LogToggle {
        public static void setLogEnabled(boolean enabled) {
            Logger2.setLogLevel(enabled);
        }

        /**
         * Both toggles call the same Logger2.setLogLevel, so either one switches the same logging.
         */
        public static void setDebugEnabled(boolean enabled) {
            Logger2.setLogLevel(enabled);
        }
    }
}
