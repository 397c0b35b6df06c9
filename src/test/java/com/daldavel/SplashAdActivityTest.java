/*
 * Checks the native splash path end to end: a native ad is stored in NativeAdDispatchProxy under
 * the request id, AdSourceAdapter.openSplash starts SplashAdActivity, and the test rebuilds that
 * activity from the captured intent. The screen places the ad view and the controller's bottom
 * view in their containers, shows a countdown for 15 seconds, then swaps it for a skip button.
 * Singletons are reset first so the adapter and proxy state come only from this test.
 */
package com.daldavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.ads.adapter.AdSourceAdapter;
import com.yh.xxpsd.mig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ad.control.AdRequest;
import app.ad.core.control.NativeAdDispatchProxy;
import app.ads.ads.MimoSdkInitializer;
import app.sdk.nativead.core.AdContent;

/** The native splash screen, opened by the adapter with the native part's ad: ad and bottom view, 15 s countdown, then skip; back ignored. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTest {
    /**
     * Counts onClicked calls reaching the request's callback.
     */
    int clicks;

    @Test
    public void theAdapterOpensItWithTheNativePartsAdThatCountsDownThenSkipFinishes() {
        ad.fullscreen.dispatch.AdDispatcher.adSlotId = null;
        MimoSdkInitializer.sharedInstance = null;
        NativeAdDispatchProxy.instance = null;
        AdRequest request = new AdRequest(7, "", "slot", new AdRequest.Callback() {
            @Override
            public void onClicked(AdRequest request) {
                clicks++;
            }
        });
        View adView = new View(RuntimeEnvironment.getApplication());
        AdContent ad = new AdContent();
        // The assistant links the ad back to its request, which is how a skip reaches the
        // request's onClicked.
        ad.assistant = request;
        ad.adView = adView;
        // Key 7 matches the request id, so openSplash finds this ad.
        NativeAdDispatchProxy.getInstance().setNativeData(7, ad);
        AdSourceAdapter adapter = new AdSourceAdapter();
        adapter.init(Robolectric.buildActivity(Activity.class).setup().get());
        adapter.openSplash(request, "native");
        // Idling runs the adapter's posted work, after which the started intent is recorded by the
        // application's shadow.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Robolectric does not launch started activities itself, so the screen is built from the
        // recorded intent to keep its extras.
        SplashAdActivity activity = Robolectric.buildActivity(SplashAdActivity.class, started).setup().get();

        assertSame(ad, activity.item);
        assertSame(adView, ((LinearLayout) activity.findViewById(R.id.gmx)).getChildAt(0));
        assertSame(activity.viewController.getBottomView(), ((LinearLayout) activity.findViewById(R.id.iv7)).getChildAt(0));
        assertEquals(View.VISIBLE, activity.countdownView.getVisibility());
        assertEquals(View.GONE, activity.skipButton.getVisibility());

        // Fifteen seconds of looper time end the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(View.VISIBLE, activity.skipButton.getVisibility());
        assertEquals(View.GONE, activity.countdownView.getVisibility());

        // Back is ignored, so the screen can only be left by skipping.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        activity.skipButton.performClick(); // the screen reports its skip as a click on the ad
        assertTrue(activity.isFinishing());
        assertEquals(1, clicks);
        // Finishing detaches the ad view from the screen's container.
        assertNull(adView.getParent());
    }

    @Test
    public void withoutItsPositionItFinishesAtOnce() {
        // Only create runs; without the intent's extras the screen finishes straight away.
        SplashAdActivity activity = Robolectric.buildActivity(SplashAdActivity.class).create().get();
        assertTrue(activity.isFinishing());
    }
}
