/*
 * Drives AdSourceAdapter and the AdDispatcher handlers it feeds on Robolectric's paused main
 * looper, recording each AdRequest callback as a word in a shared list so each test can compare
 * the exact order of events. Setup clears the dispatcher's slot id and the SDK initializer
 * singleton, then builds an activity whose root FrameLayout receives every view bound through the
 * AdHost. Work the adapter posts runs only when a test idles the looper or advances its clock,
 * which lets the tests look at state both before and after SDK start and delayed shows.
 */
package com.ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.control.AdHost;
import ad.control.AdRequest;
import ad.control.BaseAdAdapter;
import ad.fullscreen.dispatch.AdDispatcher;
import app.ads.ads.MimoSdkInitializer;

/** The ad adapter over the ad SDK: SDK start and queue, each format as the dispatcher drives it, errors. */
@RunWith(RobolectricTestRunner.class)
public class AdSourceAdapterTest {
    Activity activity;
    FrameLayout root;
    AdHost host;
    AdSourceAdapter adapter;
    List<String> events = new ArrayList<>();

    @Before
    public void start() {
        // Clearing both statics means the next init finds no ready SDK, so the queued-load test
        // sees it uninitialized.
        AdDispatcher.adSlotId = null;
        MimoSdkInitializer.sharedInstance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root);
        // Views the ad code binds land in root, which is where the banner test looks for them.
        host = new AdHost() {
            @Override
            public void bindView(View view, String pkg) {
                root.addView(view);
            }

            @Override
            public Activity getActivity() {
                return activity;
            }
        };
        adapter = new AdSourceAdapter();
        adapter.init(activity);
    }

    /**
     * Each callback appends one word to events, so a test reads the whole sequence as a list
     * string such as [loaded, shown].
     */
    AdRequest request(int id, String slot) {
        return new AdRequest(id, "", slot, new AdRequest.Callback() {
            @Override
            public void onLoaded(AdRequest request) {
                events.add("loaded");
            }

            @Override
            public void onShown(AdRequest request) {
                events.add("shown");
            }

            @Override
            public void onFinished(AdRequest request) {
                events.add("finished");
            }

            @Override
            public void onClosed(AdRequest request) {
                events.add("closed");
            }

            @Override
            public void onFailed(AdRequest request, String stage, String type, String code, String message) {
                events.add("failed");
            }
        });
    }

    /**
     * Runs every main-looper task already due, without moving the clock forward.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsWaitForTheSdkAndAreReplayedWhenItIsReady() {
        AdRequest request = request(1, "slot");
        // Before the looper runs, the load cannot go to the SDK, so it is parked in
        // pendingRequests under the request id as a string.
        adapter.loadAD(request);
        AdDispatcher dispatcher = AdDispatcher.getInstance();
        assertSame(request, dispatcher.pendingRequests.get("1"));
        assertFalse(MimoSdkInitializer.getInstance().isInitialized());
        // One idle runs the SDK start, which replays the parked load and empties the queue.
        idle();
        assertTrue(MimoSdkInitializer.getInstance().isInitialized());
        assertTrue(dispatcher.pendingRequests.isEmpty());
    }

    @Test
    public void interstitialLoadsShowsAfterItsDelayAndCloses() {
        ad.channel.fullscreen.InterstitialAdHandler interstitial = AdDispatcher.getInstance().adListener;
        AdRequest request = request(2, "slot");
        interstitial.load(request);
        idle();
        interstitial.showAd(request, host);
        // After 400 ms only the load has been reported; another 100 ms lets the delayed show fire,
        // so the delay falls between 400 and 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("[loaded]", events.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        MMFullScreenInterstitialAd ad = interstitial.ads.get(2);
        // Closing through the fake ad's listener adds finished and closed, and the handler drops
        // the ad from its map keyed by request id.
        ad.listener.onAdClosed(ad);
        assertEquals("[loaded, shown, finished, closed]", events.toString());
        assertNull(interstitial.ads.get(2));
    }

    @Test
    public void rewardVideoRewardsOnlyAWatchedVideo() {
        ad.fullscreen.RewardVideoAdHandler reward = AdDispatcher.getInstance().adViewCallback;
        AdRequest request = request(3, "slot");
        reward.load(request);
        idle();
        reward.show(request, host);
        MMRewardVideoAd ad = reward.adMap.get(3);
        // With the video marked complete, the close reports finished before closed.
        ad.listener.onAdVideoComplete(ad);
        ad.listener.onAdClosed(ad);
        assertEquals("[loaded, shown, finished, closed]", events.toString());

        events.clear();
        AdRequest second = request(4, "slot");
        reward.load(second);
        idle();
        reward.show(second, host);
        ad = reward.adMap.get(4);
        // Closing without onAdVideoComplete reports failed instead of finished, so no reward is
        // given.
        ad.listener.onAdClosed(ad);
        assertEquals("[loaded, shown, failed, closed]", events.toString());
    }

    @Test
    public void bannerSitsAtTheBottomAtItsSizeAndIsRemoved() {
        ad.fullscreen.banner.BannerAdHandler banner = AdDispatcher.getInstance().baseAdView;
        AdRequest request = request(5, "slot");
        banner.loadBanner(request, host);
        idle();
        FrameLayout layout = (FrameLayout) root.getChildAt(0);
        // The wrapper layout sits at bottom centre of the root.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) layout.getLayoutParams()).gravity);
        int width = layout.getChildAt(0).getLayoutParams().width;
        // Width is the screen width capped at 360 dp; for example at density 2 on a
        // 1080-pixel-wide screen it is min(1080, 720) = 720.
        assertEquals(Math.min(activity.getResources().getDisplayMetrics().widthPixels,
                Math.round(360 * activity.getResources().getDisplayMetrics().density)), width);
        // Height keeps the 360:54 ratio with integer division, so 720 wide gives 720 * 54 / 360 =
        // 108.
        assertEquals(width * 54 / 360, layout.getChildAt(0).getLayoutParams().height);
        // A banner reports finished as soon as it is shown and never reports closed.
        assertEquals("[loaded, shown, finished]", events.toString());
        banner.removeBanner(request);
        assertEquals(0, root.getChildCount());
    }

    @Test
    public void clearingATimedOutRequestDropsItsLoadedAd() {
        ad.channel.fullscreen.InterstitialAdHandler interstitial = AdDispatcher.getInstance().adListener;
        AdRequest request = request(6, "slot");
        interstitial.load(request);
        idle();
        MMFullScreenInterstitialAd ad = interstitial.ads.get(6);
        // Clearing a timed-out request removes its loaded ad from the map and destroys it.
        adapter.clearTimeOutAd(request);
        assertNull(interstitial.ads.get(6));
        assertTrue(ad.destroyed);

        AdRequest closed = request(11, "slot");
        interstitial.load(closed);
        idle();
        // Releasing a loaded ad also removes it, but reports closed rather than failed, giving two
        // loads and one close in all.
        interstitial.release(closed);
        assertNull(interstitial.ads.get(11));
        assertEquals("[loaded, loaded, closed]", events.toString());
    }

    @Test
    public void aSplashAskedForBeforeTheSdkIsReadyOpensOnceItIs() {
        // Asked before the SDK is ready, the splash has no container yet; after one idle it opens
        // on the host activity.
        adapter.openSplash("", "", "", "");
        assertNull(AdDispatcher.getInstance().adConfig.container);
        idle();
        assertSame(activity, MMAdSplash.last.activity);
    }

    @Test
    public void sdkFailuresAndUnknownTypesReachTheErrorCallback() {
        // An empty slot makes the SDK fail the load, which reaches onFailed once the looper runs.
        AdDispatcher.getInstance().adListener.load(request(7, ""));
        idle();
        assertEquals("[failed]", events.toString());

        events.clear();
        // Showing a request that was never loaded fails at once, with no idle needed.
        AdDispatcher.getInstance().adViewCallback.show(request(8, "slot"), host);
        assertEquals("[failed]", events.toString());

        events.clear();
        BaseAdAdapter base = new BaseAdAdapter() {
            @Override
            public String getName() {
                return "base";
            }

            @Override
            public void checkAD(AdRequest request) {
            }
        };
        // The load is delayed, so nothing is reported right away; once the clock moves one second,
        // the unknown type reaches onFailed.
        base.setDelayLoadAdTime(1);
        // The callback is borrowed from a throwaway request so the failure still lands in events.
        AdRequest unknown = new AdRequest(9, "unknown", "slot", request(0, "").callback);
        base.loadAD(unknown);
        assertEquals("[]", events.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[failed]", events.toString());
    }

    @Test
    public void bannerAdThatArrivesAfterItsRequestWasClearedIsNotShown() {
        ad.fullscreen.banner.BannerAdHandler banner = AdDispatcher.getInstance().baseAdView;
        AdRequest request = request(10, "slot");
        banner.loadBanner(request, host);
        // runOneTask runs only the first queued task, so the banner request is destroyed before
        // its ad arrives; the late ad then reports failed and never loaded.
        shadowOf(Looper.getMainLooper()).runOneTask();
        request.destroy();
        idle();
        assertEquals("[failed]", events.toString());
    }
}
