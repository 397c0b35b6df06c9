/*
 * Clips a view to a rectangle with rounded corners that covers its current width and height.
 */
package ad.banner;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Rounded-corner outline of the banner's picture. */
public class OutlineProvider extends ViewOutlineProvider {
    public final int radius;

    public OutlineProvider(int radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // The bounds are read on every call, so the outline follows later size changes.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
