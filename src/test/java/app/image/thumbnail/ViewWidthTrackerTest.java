/*
 * Checks that ViewWidthTracker.captureWidthOnLayout leaves viewWidth at the view's width in dp
 * after a global layout. At hdpi density 1.5, a 600 px view gives 600 / 1.5 = 400.
 */
package app.image.thumbnail;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ViewWidthTrackerTest {

    @Test
    @Config(qualifiers = "hdpi")
    public void keepsTheViewsWidthInDpOnceLaidOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View view = new View(activity);
        // 600 px fits inside the 1000 px parent, so the child is laid out at exactly 600.
        root.addView(view, new FrameLayout.LayoutParams(600, 10));
        activity.setContentView(root);
        // Registered before layout so the listener sees the first global layout.
        ViewWidthTracker.captureWidthOnLayout(view);
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1000, 1000);
        // The global-layout callback is fired by hand after measure and layout, when the width is
        // already 600.
        view.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(400, ViewWidthTracker.viewWidth);
    }
}
