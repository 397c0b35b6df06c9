package app.cache.store;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.HashMap;

/**
 * The cache module's hub: play time (UsageTimer) counts while an activity is in the foreground, and the analytics
 * hub's key events go to the event counting (EventStatsFacade / StatsManager).
 */
public class PlayStatsHub {
    private static final PlayStatsHub INSTANCE = new PlayStatsHub();
    public final UsageTimer usageTimer = new UsageTimer();

    public static PlayStatsHub getInstance() {
        return INSTANCE;
    }

    public void keyBehaviorEvent(String eventName, HashMap<String, String> params) {
        EventStatsFacade.getInstance().recordEvent(eventName, params);
    }

    public void applicationAttachBaseContext(Application application, Context base) {
    }

    public void applicationOnCreate(Application application) {
    }

    public void init() {
    }

    public void activityOnCreate(Activity activity) {
    }

    public void activityOnResume(Activity activity) {
        usageTimer.onResume();
    }

    public void activityOnPause(Activity activity) {
        usageTimer.onPause();
    }

    public void activityOnDestroy(Activity activity) {
    }
}
