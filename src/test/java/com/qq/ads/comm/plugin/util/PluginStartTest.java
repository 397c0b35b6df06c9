/*
 * Exercises the plug-in's start on the Robolectric application. The app's own start has already
 * given SdkContext the Application, and ForegroundMonitor switches between foreground and
 * background as an activity is resumed and then stopped. SdkInitializer.registerLifecycleCallbacks
 * adds ActivityStateTracker when the config turns it on. The tests set the monitor's fields by
 * hand before driving activities, because the singleton keeps state from activities built earlier.
 */
package com.qq.ads.comm.plugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;

import com.qq.e.comm.plugin.core.SdkContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The plug-in's start from the app's start (SdkInitializer's sequence) and its monitors on the Application. */
@RunWith(RobolectricTestRunner.class)
public class PluginStartTest {
    @Test
    public void appStartInitsPluginAndForegroundMonitorFollowsActivities() {
        Application app = RuntimeEnvironment.getApplication();
        // No init call comes before this, so the Application must have been handed over during the
        // app's own start.
        assertSame(app, SdkContext.getInstance().getContext());
        ForegroundMonitor monitor = ForegroundMonitor.getInstance();
        // Put the singleton into a known background state with no foreground activity, so the
        // assertions depend only on the activity built below.
        monitor.foregroundActivityId = 0;
        monitor.state = ForegroundMonitor.AppState.BACKGROUND;

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(monitor.isForeground());
        // Pausing and stopping the only activity leaves none started, so the monitor falls back to
        // BACKGROUND.
        controller.pause().stop();
        assertEquals(ForegroundMonitor.AppState.BACKGROUND, monitor.state);
    }

    @Test
    public void activityTrackerIsRegisteredWhenItsConfigFlagIsOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // every hidden config key reads as "" here
        SdkContext.getInstance().init(app, new JSONObject().put("", 1));
        SdkInitializer.registerLifecycleCallbacks(app);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Integer state = ActivityStateTracker.getInstance().taskActivityStates.get(activity.getTaskId()).get(activity.hashCode());
        // The tracker keeps a map per task id, and each map goes from an activity's hash code to a
        // state; after setup the entry exists and reads 3.
        assertEquals(Integer.valueOf(3), state);
    }

    @Test
    public void foregroundMonitorRegistersOnTheApplicationOfAnyContext() {
        Application app = RuntimeEnvironment.getApplication();
        ForegroundMonitor monitor = new ForegroundMonitor();
        // register gets a ContextWrapper, not the Application, so the monitor has to reach the
        // Application through the context before its callbacks can see the activity built below.
        monitor.register(new ContextWrapper(app));
        monitor.state = ForegroundMonitor.AppState.BACKGROUND;
        Robolectric.buildActivity(Activity.class).setup();
        assertTrue(monitor.isForeground());
    }
}
