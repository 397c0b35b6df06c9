/*
 * Exercises the adapter's native handlers on one Activity. Each test resets the native data proxy,
 * the slot id and the SDK initializer, initialises the adapter and takes the dispatcher's native
 * handler. request() builds a request whose callbacks append the event name and the request id to
 * one list. nativeAd() registers AdContent for that id with the proxy, where the handlers look it
 * up when they show. The shared list shows the order of events across two requests, and the proxy
 * is checked to be empty after close, release or failure.
 */
package app.ad.core.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ads.adapter.AdSourceAdapter;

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
import ad.fullscreen.dispatch.NativeAdHandler;
import ad.fullscreen.dispatch.EmbeddedNativeAdHandler;
import ad.fullscreen.dispatch.AdDispatcher;
import app.ads.ads.MimoSdkInitializer;
import app.sdk.nativead.core.AdContent;
import app.sdk.nativead.core.views.AdViewCallback;
import app.sdk.nativead.core.views.EmbeddedAdView;

/** The adapter's native handlers over the native ad part: load, show in the picked view, click, close, release, and their failures. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdDispatchTest {
    Activity activity;
    FrameLayout root;
    AdHost host;
    NativeAdHandler nativeHandler;
    List<String> events = new ArrayList<>();

    @Before
    public void start() {
        // Resetting these three statics keeps native data, slot id and SDK instance from earlier
        // tests out of this one.
        NativeAdDispatchProxy.instance = null;
        AdDispatcher.adSlotId = null;
        MimoSdkInitializer.sharedInstance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root);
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
        new AdSourceAdapter().init(activity);
        nativeHandler = AdDispatcher.getInstance().assetCache;
    }

    AdRequest request(int id, String openType) {
        AdRequest request = new AdRequest(id, "", "slot", new AdRequest.Callback() {
            @Override
            public void onLoaded(AdRequest request) {
                events.add("loaded" + request.getId());
            }

            @Override
            public void onShown(AdRequest request) {
                events.add("shown" + request.getId());
            }

            @Override
            public void onClicked(AdRequest request) {
                events.add("clicked" + request.getId());
            }

            @Override
            public void onClosed(AdRequest request) {
                events.add("closed" + request.getId());
            }

            @Override
            public void onFailed(AdRequest request, String stage, String type, String code, String message) {
                events.add("failed" + request.getId());
            }
        });
        // openType chooses the view the native handler builds: "feed" gets one, while the empty
        // type gets none there and fails, as the second test shows.
        request.openType = openType;
        return request;
    }

    AdContent nativeAd(AdRequest request, View adView, Bitmap picture) {
        AdContent ad = new AdContent();
        ad.assistant = request;
        ad.adId = "ad" + request.getId();
        ad.adView = adView;
        ad.image = picture;
        // Stored under the request id, the same number that notifyEvent and getNativeData use.
        NativeAdDispatchProxy.getInstance().setNativeData(request.getId(), ad);
        return ad;
    }

    @Test
    public void aPictureAdAndAViewAdAreShownClickedClosedAndReleased() {
        AdRequest pictureAd = request(21, "feed");
        AdRequest viewAd = request(22, "feed");
        nativeAd(pictureAd, null, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        View adView = new View(activity);
        nativeAd(viewAd, adView, null);

        nativeHandler.recordLoad(pictureAd);
        nativeHandler.recordLoad(viewAd);
        nativeHandler.recordHost(pictureAd, host);
        nativeHandler.recordHost(viewAd, host);
        // Showing is posted, so 200 ms of looper time runs before the two views are read back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        AdViewCallback pictureView = (AdViewCallback) root.getChildAt(0);
        assertTrue(pictureView.media.getChildAt(0) instanceof ImageView);
        // A picture ad gets an ImageView in the media area, while a view ad's own View is placed
        // there unchanged.
        assertSame(adView, ((AdViewCallback) root.getChildAt(1)).media.getChildAt(0));

        // notifyEvent reports the click for id 21; recordShow then closes that ad, detaching its
        // view and dropping its data.
        NativeAdDispatchProxy.getInstance().notifyEvent(21); // the game's click
        nativeHandler.recordShow(pictureAd);
        assertNull(pictureView.getParent());
        assertNull(NativeAdDispatchProxy.getInstance().getNativeData(21));

        new AdSourceAdapter().clearTimeOutAd(viewAd); // the adapter's release
        assertEquals(0, root.getChildCount());
        assertNull(NativeAdDispatchProxy.getInstance().getNativeData(22));
        // Both shown events come from the posted display, before the click; the released view ad
        // reports no close, so closed appears only for 21.
        assertEquals("[loaded21, loaded22, shown21, shown22, clicked21, closed21]", events.toString());
    }

    @Test
    public void withoutItsAdOrAViewForItsOpenTypeTheRequestFails() {
        AdRequest noAd = request(23, "feed");
        nativeHandler.recordLoad(noAd);
        nativeHandler.recordHost(noAd, host);
        AdDispatcher.getInstance().gameSdkBridge.forward(noAd, host);
        // With no AdContent registered, each of the three steps fails on its own, giving three
        // failure events for one request.
        assertEquals("[failed23, failed23, failed23]", events.toString());

        events.clear();
        AdRequest noView = request(24, "");
        nativeAd(noView, new View(activity), null);
        nativeHandler.recordHost(noView, host);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // With an ad but an empty open type, the native handler has no view to build, so it fails
        // once, adds nothing and drops the data.
        assertEquals("[failed24]", events.toString());
        assertEquals(0, root.getChildCount());
        assertNull(NativeAdDispatchProxy.getInstance().getNativeData(24));
    }

    @Test
    public void theEmbeddedHandlerOpensTheAdInTheGamesHostAndClosesIt() {
        EmbeddedNativeAdHandler embedded = AdDispatcher.getInstance().gameSdkBridge;
        AdRequest request = request(25, "");
        nativeAd(request, new View(activity), null);
        embedded.open(request);
        embedded.forward(request, host);
        // The embedded handler places an EmbeddedAdView in the host without any looper idling.
        assertTrue(root.getChildAt(0) instanceof EmbeddedAdView);

        // openWith on an already open request closes it, removing the view and the data and
        // reporting closed after loaded and shown.
        embedded.openWith(request);
        assertEquals(0, root.getChildCount());
        assertNull(NativeAdDispatchProxy.getInstance().getNativeData(25));
        assertEquals("[loaded25, shown25, closed25]", events.toString());
    }
}
