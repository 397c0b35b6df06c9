package ad.mediation.fullscreen.common;

import android.app.Activity;
import android.view.ViewGroup;

import AdContainer.NativeAd2.core.ads.sdk.monitor.ActivityHolder;

/** The content root of the current Activity, where a full-screen ad is added over the game. */
public class ContentRootProvider {
    public static ContentRootProvider instance;

    public static ContentRootProvider getInstance() {
        if (instance == null) {
            instance = new ContentRootProvider();
        }
        return instance;
    }

    public ViewGroup addToRoot(String tag) {
        Activity activity = ActivityHolder.marketTypeValue().getActivity();
        return activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content);
    }
}
