package ad.fullscreen.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.yh.xxpsd.mig.Consent;
import com.yh.xxpsd.mig.GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ad.control.AdRequest;
import ad.fullscreen.dispatch.HostRuleParser;
import app.ads.ads.ActivityHolder3;

/** The start: the host Activity opens the SDK splash through the ad adapter, and goes on when it ends. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
    ViewGroup content;
    AdInitTask task;

    @Before
    public void start() {
        HostRuleParser.adSlotId = null;
        ActivityHolder3.sharedInstance = null;
        Consent.givenBefore();
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        content = activity.findViewById(android.R.id.content);
        task = HostRuleParser.getInstance().adConfig;
    }

    @Test
    public void splashShowsOverTheGameAndSkipEndsIt() {
        assertEquals(2, content.getChildCount());
        assertSame(task.container, content.getChildAt(1));
        MMAdSplash.last.listener.onAdShow();
        assertTrue(task.request.shown);
        MMAdSplash.last.listener.onAdSkip();
        assertEquals(1, content.getChildCount());
        assertEquals(AdRequest.STATE_CLOSED, task.request.getState());
    }

    @Test
    public void splashWithNoAdEndsAtItsTimeout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertEquals(2, content.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, content.getChildCount());
        assertNull(task.container.getParent());
        assertEquals(AdRequest.STATE_CLOSED, task.request.getState());
    }
}
