package ad.control;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import AdContainer.NativeAd2.core.ads.sdk.monitor.ActivityHolder;

/**
 * Minimal form written by issue 8 for the native banner-strip template: only getInstance() and findGroup().
 * The shared lookup is owned by issues 6/7.
 */
public class AdViewLookup {
    public static final AdViewLookup INSTANCE = new AdViewLookup();

    public static AdViewLookup getInstance() {
        return INSTANCE;
    }

    /** The view group of that id name in the current Activity, or null. */
    public ViewGroup findGroup(String name) {
        Activity activity = ActivityHolder.marketTypeValue().getActivity();
        if (activity == null) {
            return null;
        }
        Context context = activity.getApplicationContext();
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        View view = id == 0 ? null : activity.findViewById(id);
        return view instanceof ViewGroup ? (ViewGroup) view : null;
    }
}
