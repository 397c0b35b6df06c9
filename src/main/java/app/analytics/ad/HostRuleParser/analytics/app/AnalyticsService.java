/*
 * Contract for an analytics module. It takes an event call with a string parameter map, start-up
 * calls (init, warm-up, the application's attach-base-context and create) and activity create,
 * pause and resume hooks.
 */
package app.analytics.ad.HostRuleParser.analytics.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.HashMap;

/** The analytics module's service: events, start-up and lifecycle. */
public interface AnalyticsService {
    void onEvent(Context context, String eventId, HashMap<String, String> params);

    void onInit(Context context);

    void warmUp();

    void onActivityCreate(Activity activity);

    void onActivityPause(Activity activity);

    void onActivityResume(Activity activity);

    void applicationAttachBaseContext(Application application, Context context);

    void applicationOnCreate(Application application);
}
