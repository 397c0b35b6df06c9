package ad.mediation.fullscreen.common;

import android.app.Activity;
import android.view.ViewGroup;

import AdContainer.NativeAd2.core.ads.sdk.monitor.ActivityHolder;

/** The content root of the current Activity, where a full-screen ad is added over the game. */
public class ActivityHolder4 {
    public static ActivityHolder4 instance;

    public static ActivityHolder4 getInstance() {
        if (instance == null) {
            instance = new ActivityHolder4();
        }
        return instance;
    }

    public ViewGroup addToRoot(String tag) {
        Activity activity = ActivityHolder.marketTypeValue().getActivity();
        return activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content);
    }
}
