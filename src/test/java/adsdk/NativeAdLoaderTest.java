/*
 * Runs the native-ad loader against the ad server's in-memory entries. The answer may come from
 * another thread and through the main looper, so awaitAnswer sleeps and drains the looper until a
 * call arrives. A served ad comes back as a LoadedAd holding the same info; after that, bindView
 * and start attach the interaction listener to the view, report show, and then report a click. A
 * slot with nothing put in the server is answered with 2001.
 */
package adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.AdServer;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import adsdk.sdk.core.internal.common.ads.nativead.NativeAdLoader;
import adsdk.sdk.core.internal.common.ads.nativead.LoadedAd;

/** The native-ad loader as the ad SDK's NativeAd drives it: load through the request queue, bind, show, click. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdLoaderTest {
    final List<Object> calls = new ArrayList<>();
    final NativeAd.NativeAdLoadListener loadListener = new NativeAd.NativeAdLoadListener() {
        public void onAdLoadSuccess(LoadedAd ad) { calls.add(ad); }
        public void onAdLoadFailed(int code, String msg) { calls.add(code); }
    };

    /**
     * Waits at most 200 rounds of 10 ms, about two seconds, and stops at the first recorded
     * answer; if the loader never answers, calls stays empty and the following get throws.
     */
    void awaitAnswer() throws InterruptedException {
        for (int i = 0; i < 200 && calls.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void loadsBindsShowsAndClicksAServedAd() throws Exception {
        BaseAdInfo info = new BaseAdInfo();
        // The slot name is the key the loader asks the server for, and assertSame checks that the
        // very same info object comes back.
        AdServer.getInstance().put("native-1", info);
        NativeAdLoader loader = new NativeAdLoader();
        loader.load("native-1", loadListener);
        awaitAnswer();
        assertSame(info, ((LoadedAd) calls.get(0)).info);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout adView = new FrameLayout(activity);
        activity.setContentView(adView);
        final List<String> events = new ArrayList<>();
        loader.bindView(adView, new NativeAd.NativeAdInteractionListener() {
            public void onAdClick() { events.add("click"); }
            public void onAdShow() { events.add("show"); }
        });
        loader.start();
        shadowOf(Looper.getMainLooper()).idle();
        adView.performClick();
        // show comes before click because start reports the exposure before the view is clicked.
        assertEquals("[show, click]", events.toString());
    }

    @Test
    public void noFillIsReportedAsError2001() throws Exception {
        new NativeAdLoader().load("native-empty", loadListener);
        awaitAnswer();
        assertEquals(2001, calls.get(0));
    }
}
