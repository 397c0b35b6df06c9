/*
 * Finds the Activity behind a view by unwrapping ContextWrapper layers, and tells whether an
 * Activity is unusable. getActivity returns null for a null view or when no layer in the chain is
 * an Activity. isInvalid treats null, finishing and destroyed activities the same way.
 */
package AdContainer.NativeAd2.sdk.core.impl.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/** The Activity a view is shown in, and whether an Activity can still show anything. */
public final class ViewActivityUtils {
    public static Activity getActivity(View view) {
        Context context = view == null ? null : view.getContext();
        // Each pass moves to getBaseContext, so an Activity wrapped in, for example, a
        // ContextThemeWrapper is still found. The loop ends once the context is no longer a
        // ContextWrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean isInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
