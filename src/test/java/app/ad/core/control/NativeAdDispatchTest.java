package app.ad.core.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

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
import ad.fullscreen.dispatch.AppStartTime;
import ad.fullscreen.dispatch.HostRuleParser;
import app.ads.ads.ActivityHolder3;
import app.sdk.nativead.core.AdContent;
import app.sdk.nativead.core.views.AdViewCallback;

/** The adapter's native handler over the native ad part: load, show in the picked view, close, and its failures. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdDispatchTest {
    Activity activity;
    FrameLayout root;
    AdHost host;
    AppStartTime nativeHandler;
    List<String> events = new ArrayList<>();

    @Before
    public void start() {
        ThreadUtils.instance = null;
        HostRuleParser.adSlotId = null;
        ActivityHolder3.sharedInstance = null;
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
        nativeHandler = HostRuleParser.getInstance().assetCache;
    }

    AdRequest request(int id, String openType) {
        AdRequest request = new AdRequest(id, "", "slot", new AdRequest.Callback() {
            @Override
            public void onLoaded(AdRequest request) {
                events.add("loaded");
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
        request.openType = openType;
        return request;
    }

    AdContent nativeAd(AdRequest request, View adView) {
        AdContent ad = new AdContent();
        ad.assistant = request;
        ad.adId = "ad" + request.getId();
        ad.adView = adView;
        ThreadUtils.getInstance().setNativeData(request.getId(), ad);
        return ad;
    }

    @Test
    public void aLoadedNativeAdIsShownInItsViewAndClosed() {
        AdRequest request = request(21, "feed");
        View adView = new View(activity);
        nativeAd(request, adView);

        nativeHandler.recordLoad(request);
        nativeHandler.recordHost(request, host);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        AdViewCallback view = (AdViewCallback) root.getChildAt(0);
        assertSame(view, adView.getParent().getParent().getParent());

        nativeHandler.recordShow(request);
        assertNull(view.getParent());
        assertNull(ThreadUtils.getInstance().getNativeData(21));
        assertEquals("[loaded, closed]", events.toString());
    }

    @Test
    public void withoutItsAdOrAViewForItsOpenTypeTheRequestFails() {
        AdRequest noAd = request(22, "feed");
        nativeHandler.recordLoad(noAd);
        nativeHandler.recordHost(noAd, host);
        assertEquals("[failed, failed]", events.toString());

        events.clear();
        AdRequest noView = request(23, "");
        nativeAd(noView, new View(activity));
        nativeHandler.recordHost(noView, host);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("[failed]", events.toString());
        assertEquals(0, root.getChildCount());
        assertNull(ThreadUtils.getInstance().getNativeData(23));
    }

    @Test
    public void releasingARequestDropsItsAd() {
        AdRequest request = request(24, "feed");
        nativeAd(request, new View(activity));
        nativeHandler.recordStart(request);
        assertNull(ThreadUtils.getInstance().getNativeData(24));
        assertTrue(events.isEmpty());
    }
}
