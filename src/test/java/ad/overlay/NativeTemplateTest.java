/*
 * Builds a floating native template on a plain Activity and gives it an AdContent with a small
 * bitmap, settings values and a starter that records the views it is asked to attach. It then gets
 * a host whose bindView adds it to the screen. Setting the host is the call that lays the template
 * out and shows it, so the assertions after it check size, margin, image, attach list and shown
 * flag. The close button then detaches it and fires the close listener once.
 */
package ad.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ad.control.AdRequest;
import ad.control.AdHost;
import ad.overlay.core.view.template.FloatingTemplateView;
import app.sdk.nativead.core.AdContent;
import app.sdk.nativead.core.base.OnCloseListener;

/** The floating native template: laid out from its settings when it gets a host, shows the ad's image, attaches to the ad, closes. */
@RunWith(RobolectricTestRunner.class)
public class NativeTemplateTest {
    @Test
    public void floatingTemplateShowsTheAdAndCloses() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final FrameLayout screen = new FrameLayout(activity);
        activity.setContentView(screen);

        AdContent ad = new AdContent();
        ad.image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // One entry under the empty key answers all four settings lookups with 120, which is why
        // both the width and the left margin come out as 120.
        ad.values.put("", "120"); // the template's four settings keys are hidden strings, all ""
        ad.assistant = new AdRequest(new HashMap<String, String>());
        final List<View> attached = new ArrayList<>();
        // The starter receives the template's views to attach, and the test later compares that
        // list with template.views.
        ad.starter = new NativeAdData.实体工厂接口() {
            public void handle(ViewGroup root, List<View> items, FrameLayout.LayoutParams layout) {
                attached.addAll(items);
            }
        };
        final List<String> closed = new ArrayList<>();

        FloatingTemplateView template = new FloatingTemplateView(activity, ad);
        template.setOnCloseListener(new OnCloseListener() {
            public void onClose() { closed.add("closed"); }
        });
        template.setHost(new AdHost() {
            public void bindView(View view, String type) { screen.addView(view); }
            public Activity getActivity() { return activity; }
        });

        assertSame(template, screen.getChildAt(0));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) template.getLayoutParams();
        assertEquals(120, params.width);
        assertEquals(120, params.leftMargin);
        assertTrue(template.vadView.getChildAt(0) instanceof ImageView);
        // With a width of 120, the image area is 120 * 6 / 5 = 144 pixels tall.
        assertEquals(144, template.vadView.getLayoutParams().height); // width * 6 / 5
        assertEquals(template.views, attached);
        assertTrue(ad.assistant.shown);

        FrameLayout container = template.container;
        // One click must both detach the template from its host and call the listener exactly
        // once, which gives the string [closed].
        container.getChildAt(container.getChildCount() - 1).performClick(); // the close button
        assertNull(template.getParent());
        assertEquals("[closed]", closed.toString());
    }
}
