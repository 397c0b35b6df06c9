/*
 * Checks that starting GameActivity forwards lifecycle calls to a registered RecordingProvider and
 * that ActivityTracker keeps the current activity. It checks that PlayStatsHub's usageTimer counts
 * only foreground seconds under Robolectric's settable clock. It also checks that PaymentBridge
 * and EventDispatcher calls reach the provider as strings, in call order.
 */
package app.sdk.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import com.sytalix.PaymentBridge;
import com.talmetec.hub.EventDispatcher;
import com.talmetec.hub.RecordingProvider;
import com.yh.xxpsd.mig.GameActivity;

import app.cache.store.PlayStatsHub;
import app.device.core.sdk.common.ActivityTracker;

@RunWith(RobolectricTestRunner.class)
public class ServiceModulesTest {
    @Test
    public void startForwardsActivityLifecycleToTheModules() throws Exception {
        // Registered before the activity is built so onCreate is recorded.
        RecordingProvider.register(RuntimeEnvironment.getApplication());
        ActivityController<GameActivity> host = Robolectric.buildActivity(GameActivity.class).setup();
        host.pause();
        // setup runs create, start and resume, but only onCreate, onResume and onPause are
        // expected in the record.
        assertEquals(Arrays.asList("onCreate", "onResume", "onPause"), RecordingProvider.calls);
        assertSame(host.get(), ActivityTracker.getInstance().getCurrentActivity());
    }

    @Test
    public void playTimeCountsForegroundOnly() {
        // The timer is a shared singleton, so only the growth from this starting total is checked.
        long before = PlayStatsHub.getInstance().usageTimer.totalSeconds;
        ActivityController<GameActivity> host = Robolectric.buildActivity(GameActivity.class).setup();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        host.pause();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(100));
        host.resume();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        host.pause();
        // 10 s + 5 s while resumed gives 15; the 100 s spent paused is not counted.
        assertEquals(15, PlayStatsHub.getInstance().usageTimer.totalSeconds - before);
    }

    @Test
    public void gamePaymentsAndEventsReachTheProviders() throws Exception {
        RecordingProvider.register(RuntimeEnvironment.getApplication());
        PaymentBridge.payDetailed(6.0, "gems", 60, 6.0, 1);
        PaymentBridge.paySimple(6.0, 60.0, 1);
        HashMap<String, String> params = new HashMap<>();
        params.put("level", "3");
        PaymentBridge.logEventWithParams("level_up", params);
        PaymentBridge.logEvent("shop", "open");
        EventDispatcher.getInstance().startLevel("3");
        EventDispatcher.getInstance().profileSignIn("user1");
        // Each call's arguments appear in its string; for example payDetailed(6.0, "gems", 60,
        // 6.0, 1) gives "pay 6.0 gems 60 6.0 1". List equality also checks the order.
        assertEquals(Arrays.asList("pay 6.0 gems 60 6.0 1", "pay 6.0 60.0 1", "event level_up {level=3}", "event shop open",
                "startLevel 3", "profileSignIn user1"), RecordingProvider.calls);
    }
}
