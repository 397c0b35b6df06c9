/*
 * Lays the placement's two ads out in one row of equal halves, each in its own plain template.
 */
package app.sdk.nativead.core.views;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import ad.control.AdViewLookup;
import app.sdk.nativead.core.AdContent;

/** The two native ads of one placement side by side: the first in the plain template, the second beside it. */
public class PairedAdView extends StandardAdView {
    public final String placement;

    public PairedAdView(Context context, String placement) {
        // adOf is static because super runs before placement is assigned; an empty request list
        // makes get(0) throw.
        super(context, adOf(placement, 0));
        this.placement = placement;
    }

    public static AdContent adOf(String placement, int index) {
        return (AdContent) AdViewLookup.getInstance().getAdView(AdViewLookup.getInstance().findRequests(placement).get(index));
    }

    @Override
    public boolean setupLayout() {
        // Fewer than two requests make get(1) throw; a null second ad stops setup with false.
        AdContent second = adOf(placement, 1);
        if (second == null) {
            return false;
        }
        StandardAdView secondView = new StandardAdView(getContext(), second);
        if (second.getAdView() != null) {
            secondView.setMediaViewParams(second.getAdView());
        } else if (second.getImage() != null) {
            secondView.setImageViewParams(second.getImage());
        }
        // The container is detached first because a view can have only one parent; in the row,
        // width 0 with weight 1 gives each side half.
        removeView(container);
        LinearLayout row = new LinearLayout(getContext());
        row.addView(container, new LinearLayout.LayoutParams(0, -1, 1));
        row.addView(secondView, new LinearLayout.LayoutParams(0, -1, 1));
        addView(row, new FrameLayout.LayoutParams(-1, -1));
        second.attach(secondView, secondView.views, new FrameLayout.LayoutParams(-1, -1));
        return super.setupLayout();
    }
}
