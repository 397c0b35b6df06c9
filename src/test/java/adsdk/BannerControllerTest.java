/*
 * Drives the banner controller the way the SDK's banner does: show it into a parent FrameLayout
 * with a listener that records each callback, drain the main looper, then read the calls. The
 * content view is set before the Activity is started, resumed and made visible, so the parent is
 * already in a visible window when show runs. The tests then call the banner view's show, touch,
 * click, close and privacy link directly, because in this setup the image step never gets as far
 * as binding.
 */
package adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import ad.banner.TemplateBannerAdView;
import adsdk.internal.common.base.module.banner.controller.BannerAdController;
import adsdk.internal.common.base.module.tracking.EventTracker;
import adsdk.internal.common.base.module.util.ui.DimensionUtils;
import app.ads.sdk.internal.ui.widget.ShowTrackerView;

/** The banner controller as the ad SDK's BannerAd drives it: show, render, exposure, click, close. */
@RunWith(RobolectricTestRunner.class)
public class BannerControllerTest {
    final List<String> calls = new ArrayList<>();
    /**
     * Each callback appends a short token to calls, with fail carrying its code, so one string
     * shows which callbacks came and in what order.
     */
    final BannerAd.BannerInteractionListener listener = new BannerAd.BannerInteractionListener() {
        public void onAdClick() { calls.add("click"); }
        public void onAdShow() { calls.add("show"); }
        public void onAdDismiss() { calls.add("dismiss"); }
        public void onRenderSuccess() { calls.add("render"); }
        public void onRenderFail(int code, String msg) { calls.add("fail " + code); }
    };
    Activity activity;
    FrameLayout parent;
    BannerAdController controller;
    BaseAdInfo info;

    @Before
    public void setUp() {
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).create();
        activity = host.get();
        parent = new FrameLayout(activity);
        activity.setContentView(parent);
        host.start().resume().visible();
        // A fresh controller and tracker for each test, so no banner view or slide flag carries
        // over from another test.
        controller = new BannerAdController(activity, new EventTracker<BaseAdInfo>());
        info = new BaseAdInfo();
        // No imgLocalPath is set yet, and the first test relies on that for its render failure.
        info.id = 1;
        info.summary = "summary";
    }

    // With its picture, the banner hands the file to Glide; the image view Glide should fill is found by a hidden
    // id (""), so the step stops there with no view.
    @Test
    public void bannerImageFailsToRenderWithoutAFileAndStopsAtItsHiddenViewWithOne() throws Exception {
        controller.show(activity, info, parent, 1f, listener);
        shadowOf(Looper.getMainLooper()).idle();
        // With no local picture file, render fails with code 3000 and neither show nor click
        // follows.
        assertEquals("[fail 3000]", calls.toString());

        File picture = new File(activity.getCacheDir(), "banner.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        info.imgLocalPath = picture.getPath();
        controller.show(activity, info, parent, 1f, listener);
        // The loop allows up to 100 rounds of a 20 ms sleep plus a looper drain, about two
        // seconds, for the exception to come out of the main looper; if nothing throws, the test
        // fails.
        try {
            for (int i = 0; i < 100; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            fail("the banner's image step went on");
        } catch (NullPointerException stop) {
            assertEquals("Argument must not be null", stop.getMessage()); // Glide's own check of the view
        }
    }

    @Test
    public void shownBannerIsExposedClickedAndClosed() {
        controller.show(activity, info, parent, 1f, listener);
        shadowOf(Looper.getMainLooper()).idle();
        calls.clear();
        TemplateBannerAdView banner = controller.bannerView;
        banner.show(); // what the banner view does once its image is bound
        assertEquals(banner, parent.getChildAt(0));
        assertTrue(parent.getChildAt(1) instanceof ShowTrackerView);
        // After the window turns visible, the looper runs for one second so that any delayed
        // exposure check can fire, giving show after render.
        parent.getChildAt(1).dispatchWindowVisibilityChanged(View.VISIBLE); // the window is shown
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("[render, show]", calls.toString());

        banner.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 6, 0));
        banner.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 6, 0));
        // The up event at x = 5 is kept in touchInfo, which is then handed to the controller with
        // the click.
        assertEquals(5, banner.touchInfo.upX);
        controller.onAdClicked(parent, banner.touchInfo);
        controller.onCloseClicked();
        assertEquals("[render, show, click, dismiss]", calls.toString());
        // Closing removes both the banner and its show tracker, leaving the parent empty.
        assertEquals(0, parent.getChildCount());
    }

    @Test
    public void newCreativeStaysOffScreenAndTheOldOneLeavesAtTheEnd() {
        controller.show(activity, info, parent, 1f, listener);
        shadowOf(Looper.getMainLooper()).idle();
        TemplateBannerAdView old = controller.bannerView;
        old.show();
        TemplateBannerAdView next = new TemplateBannerAdView(activity);
        next.setViewListener(controller);
        // Set by hand because this creative is made directly, not through createBanner.
        controller.slideEnabled = true; // as createBanner sets it for the next creative
        next.show();
        assertEquals(old, parent.getChildAt(0)); // still there while it slides out
        // Two seconds of looper time lets the old banner's exit finish, after which the controller
        // holds the new banner and the old one has left the parent.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(next, controller.bannerView);
        assertEquals(next, parent.getChildAt(0));
        assertEquals(2, parent.getChildCount()); // the new banner and one show tracker
        // the slide moves a property with a hidden name, so nothing moves: the new banner ends off screen, to the right
        assertEquals(DimensionUtils.dp(activity), next.getTranslationX(), 0f);
    }

    @Test
    public void privacyLinkOpensTheWebPage() {
        controller.show(activity, info, parent, 1f, listener);
        shadowOf(Looper.getMainLooper()).idle();
        controller.bannerView.openWebView("https://example.com/privacy"); // as the five-elements view calls it
        // The started Intent is read from the Activity's shadow, and its component must be the
        // SDK's web page Activity.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
    }
}
