/*
 * Turns each analytics service call into the matching call on the EventDispatcher singleton. The
 * instance is fetched again on every call and never stored, so this class keeps no state of its
 * own.
 */
package app.analytics.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.talmetec.hub.EventDispatcher;
import com.razerdp.annotations.modules.ServiceImpl;

import java.util.HashMap;

import app.analytics.ad.HostRuleParser.analytics.app.AnalyticsService;

/**
 * 核心功能：初始化分析、事件上报、生命周期转发
 */
@ServiceImpl
public class AnalyticsServiceImpl implements AnalyticsService {

    @Override
    public void onEvent(Context context, String eventId, HashMap<String, String> params) {
        // The caller's map is handed on here without being copied.
        EventDispatcher.getInstance().event(context, eventId, params);
    }

    @Override
    public void onInit(Context context) {
        EventDispatcher.getInstance().init(context);
    }

    @Override
    public void warmUp() {
        // Calls getInstance only for whatever it does itself; the returned instance is discarded.
        EventDispatcher.getInstance();
    }

    @Override
    public void onActivityCreate(Activity activity) {
        EventDispatcher.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        EventDispatcher.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        EventDispatcher.getInstance().activityOnResume(activity);
    }

    @Override
    public void applicationAttachBaseContext(Application application, Context context) {
        // Both arguments go through, whereas AnalyticsProvider's method of the same name takes
        // only the Application.
        EventDispatcher.getInstance().applicationAttachBaseContext(application, context);
    }

    @Override
    public void applicationOnCreate(Application application) {
        EventDispatcher.getInstance().applicationOnCreate(application);
    }
}
