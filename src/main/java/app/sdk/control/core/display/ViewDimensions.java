package app.sdk.control.core.display;

import android.content.Context;

public class ViewDimensions {

    /** A width in pixels as density-independent pixels. */
    public static int computeWidth(Context context, int widthPx) {
        return (int) (widthPx / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
