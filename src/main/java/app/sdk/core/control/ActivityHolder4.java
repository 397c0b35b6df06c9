package app.sdk.core.control;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.launcher.AppGlobals;

/** The ads' view data by report holder, and the app context their images load with. */
public class ActivityHolder4 {
    public static final ActivityHolder4 INSTANCE = new ActivityHolder4();

    public final Map<ActivityHolder2, AdViewLookup> lookups = new ConcurrentHashMap<>();

    public static ActivityHolder4 getInstance() {
        return INSTANCE;
    }

    public AdViewLookup findLookup(ActivityHolder2 holder) {
        return lookups.get(holder);
    }

    public Context getApplication() {
        return AppGlobals.getContext();
    }
}
