/*
 * A blank view that turns its window's visibility into pause and resume calls on a listener.
 * Attaching reports the window's current visibility, detaching reports it as gone, and each window
 * visibility change is passed on. Only VISIBLE gives resume; any other value gives pause.
 */
package app.ads.sdk.internal.ui.widget;

import android.view.View;
import android.view.ViewGroup;

/** An empty view put beside an ad: tells its listener when the window is shown (resume) or hidden (pause). */
public class ShowTrackerView extends View {
    public OnShownListener listener;

    public ShowTrackerView(ViewGroup parent) {
        super(parent.getContext());
    }

    public void setOnShownListener(OnShownListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        notifyVisibility(getWindowVisibility());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching counts as hidden, so the listener gets pause even if the window itself is
        // still visible.
        notifyVisibility(GONE);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        notifyVisibility(visibility);
    }

    public void notifyVisibility(int visibility) {
        // With no listener set, the visibility is dropped; it is not replayed when a listener is
        // set later.
        if (listener == null) {
            return;
        }
        if (visibility == VISIBLE) {
            listener.resume();
        } else {
            listener.pause();
        }
    }

    public interface OnShownListener {
        void pause();

        void resume();
    }
}
