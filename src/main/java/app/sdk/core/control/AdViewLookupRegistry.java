package app.sdk.core.control;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.launcher.AppGlobals;

/** The ads' view data by report holder, and the app context their images load with. */
public class AdViewLookupRegistry {
    public static final AdViewLookupRegistry INSTANCE = new AdViewLookupRegistry();

    public final Map<AdReportHolder, AdViewLookup> lookups = new ConcurrentHashMap<>();

    public static AdViewLookupRegistry getInstance() {
        return INSTANCE;
    }

    public AdViewLookup findLookup(AdReportHolder holder) {
        return lookups.get(holder);
    }

    public Context getApplication() {
        return AppGlobals.getContext();
    }
}
