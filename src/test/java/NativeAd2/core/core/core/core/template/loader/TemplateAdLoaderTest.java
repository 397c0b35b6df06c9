/*
 * Tests the template-ad loader along the path a template ad takes. First an ad is put into
 * AdServer under a slot id, and the loader loads that slot. The test then polls the main looper
 * until the load listener has answered. Next it shows the loaded ad in a FrameLayout and checks
 * for one show and one child view. Finally destroy must remove that child again.
 */
package NativeAd2.core.core.core.core.template.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.server.AdServer;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The template-ad loader as the ad SDK's TemplateAd calls it: load through the request queue, then show. */
@RunWith(RobolectricTestRunner.class)
public class TemplateAdLoaderTest {
    /**
     * Holds "loaded" on success or the failure code as an Integer, so the first element tells
     * which way the load went.
     */
    final List<Object> calls = new ArrayList<>();
    final TemplateAd.TemplateAdLoadListener loadListener = new TemplateAd.TemplateAdLoadListener() {
        public void onAdLoaded() { calls.add("loaded"); }
        public void onAdLoadFailed(int code, String message) { calls.add(code); }
    };

    /**
     * Sleeps 10 ms and idles the main looper up to 200 times (about 2 seconds), stopping once any
     * call is recorded. It does not fail on its own; the assertion after it does.
     */
    void awaitAnswer() throws InterruptedException {
        for (int i = 0; i < 200 && calls.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aServedAdLoadsAndShowsInTheContainer() throws Exception {
        BaseAdInfo info = new BaseAdInfo();
        info.h5Template = "<html><body>ad</body></html>";
        AdServer.getInstance().put("template-1", info);
        HostRuleParser loader = new HostRuleParser();
        loader.loadAd("template-1", loadListener);
        awaitAnswer();
        assertEquals("loaded", calls.get(0));
        // The loader keeps the very BaseAdInfo object that was served, not a copy.
        assertSame(info, loader.adInfo);

        final List<String> render = new ArrayList<>();
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        loader.showAd(container, new TemplateAd.TemplateAdInteractionListener() {
            public void onAdShow() { render.add("show"); }
            public void onAdClick() { }
            public void onAdDismissed() { }
            public void onAdRenderFailed(int code, String message) { render.add("failed " + code); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[show]", render.toString());
        assertEquals(1, container.getChildCount());
        // Destroying the loader removes the view that showAd added to the container.
        loader.destroy();
        assertEquals(0, container.getChildCount());
    }
}
