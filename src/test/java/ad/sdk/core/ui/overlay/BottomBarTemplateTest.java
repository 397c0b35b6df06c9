/*
 * Shows the bottom-bar native template through a host that adds it to a FrameLayout used as the
 * Activity's content. The ad() helper builds content with fixed texts and a starter that records
 * attached views. show() sets the content view, creates the template and sets its host, and that
 * last call lays the template out and shows it. The first test checks height, gravity, texts,
 * picture, attach list, shown flag and the running animation, then closes the template. The second
 * feeds a picture through the image loader's pending listener before and after close.
 */
package ad.sdk.core.ui.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yh.xxpsd.mig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ad.control.AdHost;
import ad.control.AdRequest;
import ad.overlay.NativeAdData;
import app.sdk.core.cache.image.AdImageLoader;
import app.sdk.nativead.core.AdContent;
import app.sdk.nativead.core.base.OnCloseListener;

/** The bottom-bar native template: placed at the bottom of its host with the ad's texts and picture, attached to the ad, closed by its close button. */
@RunWith(RobolectricTestRunner.class)
public class BottomBarTemplateTest {
    /**
     * JUnit makes a new instance for each test method, so these initialisers give every test its
     * own Activity, screen and attached list.
     */
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    FrameLayout screen = new FrameLayout(activity);
    List<View> attached = new ArrayList<>();

    AdContent ad() {
        AdContent ad = new AdContent();
        ad.title = "Title";
        ad.description = "Description";
        ad.buttonText = "Install";
        ad.assistant = new AdRequest(new HashMap<String, String>());
        ad.starter = new NativeAdData.实体工厂接口() {
            public void handle(ViewGroup root, List<View> items, FrameLayout.LayoutParams layout) {
                attached.addAll(items);
            }
        };
        return ad;
    }

    BottomBarTemplateView show(AdContent ad) {
        // The screen becomes the content view inside show(), so the template is placed in a view
        // that belongs to the Activity's window.
        activity.setContentView(screen);
        BottomBarTemplateView template = new BottomBarTemplateView(activity, ad);
        template.setHost(new AdHost() {
            public void bindView(View view, String type) { screen.addView(view); }
            public Activity getActivity() { return activity; }
        });
        return template;
    }

    @Test
    public void showsTheAdAtTheBottomAndCloses() {
        AdContent ad = ad();
        ad.image = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        BottomBarTemplateView template = show(ad);
        final List<String> closed = new ArrayList<>();
        template.setOnCloseListener(new OnCloseListener() {
            public void onClose() { closed.add("closed"); }
        });

        assertSame(template, screen.getChildAt(0));
        float density = activity.getResources().getDisplayMetrics().density;
        // The bar is 100 dp tall: at density 1.0 that is 100 pixels and at 2.0 it is 200, hence
        // 100 times the density, rounded.
        assertEquals(Math.round(100 * density), template.getLayoutParams().height);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) template.rootView.getLayoutParams()).gravity);
        assertEquals("Description", ((TextView) template.findViewById(R.id.ho5)).getText().toString());
        assertEquals("Title", template.titleView.getText().toString());
        assertEquals("Install", ((TextView) template.findViewById(R.id.xgz)).getText().toString());
        assertTrue(template.mediaContainer.findViewById(R.id.mqz) instanceof ImageView);
        assertEquals(template.views, attached);
        assertTrue(ad.assistant.shown);
        assertTrue(template.animatorSet.isStarted());

        // The bitmap is kept before closing because close recycles it and clears the request, as
        // the isRecycled and null checks below show.
        Bitmap copy = template.imageBitmap;
        template.findViewById(R.id.dnw).performClick();
        assertNull(template.getParent());
        assertEquals("[closed]", closed.toString());
        assertTrue(copy.isRecycled());
        assertNull(template.request);
    }

    @Test
    public void aPictureFromItsAddressIsShownOnlyWhileTheTemplateIsOpen() {
        String url = "http://localhost/native.png";
        Set<AdImageLoader.AdImageListener> waiting = new HashSet<>();
        // A listener set is registered under the url before the template exists; the template's
        // own listener is then taken from this set, so the test can deliver the picture by hand.
        AdImageLoader.adRequest().callbacks.put(url, waiting); // the picture is on its way
        AdContent ad = ad();
        ad.imageUrl = url;
        ad.adView = new View(activity);
        BottomBarTemplateView template = show(ad);
        AdImageLoader.AdImageListener listener = waiting.iterator().next();
        ImageView picture = (ImageView) template.mediaContainer.getChildAt(0);
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);

        listener.onSuccess(url, bitmap);
        assertSame(bitmap, ((BitmapDrawable) picture.getDrawable()).getBitmap());

        // After close, a late picture must be ignored. The drawable is cleared by hand, onSuccess
        // runs again, the looper is idled for any posted work, and the drawable must still be
        // null.
        template.close();
        picture.setImageDrawable(null);
        listener.onSuccess(url, bitmap);
        ShadowLooper.idleMainLooper();
        assertNull(picture.getDrawable());
        // Removing the entry keeps this pending set out of later tests that use the same loader's
        // callbacks map.
        AdImageLoader.adRequest().callbacks.remove(url);
    }
}
