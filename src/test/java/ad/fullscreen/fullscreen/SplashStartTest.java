/*
 * Drives the splash start under Robolectric. Each test first resets the dispatcher's slot id, the
 * SDK initializer singleton and the launch helper, then builds the game Activity and drains the
 * main looper so that posted work has run before any assertion. The first test follows one splash
 * from its container, placed over the content, to the skip click that leaves only the game player.
 * The others hand requests straight to the adapter's openSplash and count failure callbacks.
 */
package ad.fullscreen.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.ads.adapter.AdSourceAdapter;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.yh.xxpsd.mig.Consent;
import com.yh.xxpsd.mig.GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.control.AdRequest;
import ad.fullscreen.dispatch.AdDispatcher;
import app.ads.ads.MimoSdkInitializer;
import app.ui.LaunchHelper;

/** The start: the host Activity opens the SDK splash through the ad adapter, and goes on when it ends. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
    @Before
    public void fresh() {
        // These statics outlive a single test in the same JVM, so clearing all three makes each
        // test start the SDK and launch flow from nothing, with no slot or initializer carried
        // over.
        AdDispatcher.adSlotId = null;
        MimoSdkInitializer.sharedInstance = null;
        LaunchHelper.instance = null;
    }

    @Test
    public void splashShowsOverTheHostAndSkipGoesOnToTheGame() {
        Consent.givenBefore();
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The splash work is posted to the main looper; without idling it, the container would not
        // be attached yet and shown would still be false.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        SplashAdHandler task = AdDispatcher.getInstance().adConfig;
        // Index 1 puts the splash container above the content's first child, and the later check
        // that one child is left shows that child 0 is the game player.
        assertSame(task.container, content.getChildAt(1));
        assertTrue(task.request.shown);

        // Clicking the first child of the SDK's last splash view stands for the skip; after it the
        // container is removed and the request reaches the closed state.
        MMAdSplash.last.view.getChildAt(0).performClick();
        assertEquals(1, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertEquals(AdRequest.STATE_CLOSED, task.request.getState());
    }

    @Test
    public void splashWithoutSlotFailsAtOnce() {
        Robolectric.buildActivity(GameActivity.class).setup();
        final int[] failed = {0};
        // Id 0 with empty slot strings gives no usable slot, so openSplash is expected to report
        // exactly one failure and leave the container unattached.
        AdRequest request = new AdRequest(0, "", "", new AdRequest.Callback() {
            @Override
            public void onFailed(AdRequest request, String stage, String type, String code, String message) {
                failed[0]++;
            }
        });
        new AdSourceAdapter().openSplash(request, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, failed[0]);
        assertNull(AdDispatcher.getInstance().adConfig.container.getParent());
        assertEquals(AdRequest.STATE_CLOSED, request.getState());
    }

    @Test
    public void splashesAskedForWhileTheSdkStartsOpenEachWithItsOwnMode() {
        Robolectric.buildActivity(GameActivity.class).setup();
        final int[] failed = {0};
        AdRequest.Callback callback = new AdRequest.Callback() {
            @Override
            public void onFailed(AdRequest request, String stage, String type, String code, String message) {
                failed[0]++;
            }
        };
        // a load starts the SDK without a mode; two splashes follow before it is up
        AdDispatcher.getInstance().processAdType(new AdRequest(1, "", "", null));
        new AdSourceAdapter().openSplash(new AdRequest(2, "", "", callback), "");
        new AdSourceAdapter().openSplash(new AdRequest(3, "", "", callback), "");
        shadowOf(Looper.getMainLooper()).idle();
        // Each splash queued while the SDK starts is answered on its own rather than merged: two
        // requests, two failures.
        assertEquals(2, failed[0]);
    }
}
