/*
 * Lets ad code bind a view to a package name and reach the hosting Activity; release detaches a
 * container from its ViewGroup parent.
 */
package ad.control;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public interface AdHost {
    void bindView(View view, String pkg);
    Activity getActivity();

    /** Takes an ad's container off the screen. */
    static void release(View container) {
        if (container != null && container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }
}
