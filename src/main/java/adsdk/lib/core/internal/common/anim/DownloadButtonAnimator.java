/*
 * Scales the download TextView to 1.1x and back over one second, once or forever depending on the
 * once flag. startAnimation does nothing until setDownloadView has given it a view, and
 * stopAnimation cancels the animator and forgets it.
 */
package adsdk.lib.core.internal.common.anim;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.widget.TextView;

/** Pulses the banner's download button (a repeated scale up and back) to draw the eye. */
public class DownloadButtonAnimator {
    public final boolean once;
    public TextView downloadView;
    public ObjectAnimator animator;

    public DownloadButtonAnimator(boolean once) {
        this.once = once;
    }

    public void setDownloadView(TextView downloadView) {
        this.downloadView = downloadView;
    }

    public void startAnimation() {
        if (downloadView == null) {
            return;
        }
        animator = ObjectAnimator.ofPropertyValuesHolder(downloadView,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f, 1f));
        animator.setDuration(1000);
        // With once set, a repeat count of 0 gives a single one-second pulse; otherwise INFINITE
        // keeps pulsing until stopAnimation.
        animator.setRepeatCount(once ? 0 : ValueAnimator.INFINITE);
        animator.start();
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            // Clearing the field makes isAnimating report false and lets a later startAnimation
            // build a fresh animator.
            animator = null;
        }
    }
}
