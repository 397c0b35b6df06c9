package AdContainer.sdk.sdk.sdk.sdk.visibility;

import android.os.Handler;
import android.view.View;

import AdContainer.sdk.core.ad.internal.utils.AdViewUtils;

/**
 * Checks on its handler, every CHECK_INTERVAL ms, whether at least half of the ad view is on screen;
 * the first time it is, tells the listener once and stops.
 */
public class ExposureChecker implements Runnable {
    public static final long CHECK_INTERVAL = 200L;
    public static final double VISIBLE_PERCENT = 0.5;

    public final Handler handler;
    public final View view;
    public final ExposureListener listener;

    public ExposureChecker(Handler handler, View view, ExposureListener listener) {
        this.handler = handler;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (view != null && AdViewUtils.isVisible(view, VISIBLE_PERCENT)) {
            listener.onAdShow();
            return;
        }
        handler.postDelayed(this, CHECK_INTERVAL);
    }

    public interface ExposureListener {
        void onAdShow();
    }
}
