/*
 * Polls an ad container through a Handler until it is shown and at least partly visible on screen,
 * then calls the show listener a single time. Each failed check reposts this same runnable 200 ms
 * later, so polling goes on until the view becomes visible.
 */
package adsdk.internal.common.base.module.exposure;

import android.graphics.Rect;
import android.os.Handler;
import android.view.ViewGroup;

/** Checks that the ad's view is on screen; reports the show once, else checks again a moment later. */
public class ExposureRunnable implements Runnable {
    public static final long CHECK_INTERVAL_MS = 200;

    public final Handler handler;
    public final ViewGroup view;
    public final ShowListener listener;
    public boolean shown;

    public ExposureRunnable(Handler handler, ViewGroup view, ShowListener listener) {
        this.handler = handler;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The flag stops a second report if the runnable is posted again after the show.
        if (shown) {
            return;
        }
        if (view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            shown = true;
            listener.onAdShow();
        } else {
            handler.postDelayed(this, CHECK_INTERVAL_MS);
        }
    }

    public interface ShowListener {
        void onAdShow();
    }
}
