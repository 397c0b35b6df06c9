/*
 * Pulses a view. attach stores the target, and start runs an endless 600 ms scale from 100% to
 * 108% around the view's centre. release clears the animation and drops the view, so the object
 * can be attached again. isReady only reports whether a view is attached.
 */
package AdContainer.sdk.core.impl.internal.effect;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/** A gentle repeating pulse on an ad's action button (reversed each time when asked). */
public class ButtonEffect {
    public final boolean reverse;
    public View view;
    public ScaleAnimation animation;

    public ButtonEffect(boolean reverse) {
        this.reverse = reverse;
    }

    public boolean isReady() {
        return view != null;
    }

    public void attach(View view) {
        this.view = view;
    }

    public void start() {
        if (view == null) {
            return;
        }
        animation = new ScaleAnimation(1f, 1.08f, 1f, 1.08f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(600);
        animation.setRepeatCount(Animation.INFINITE);
        // REVERSE shrinks back smoothly each cycle; RESTART jumps back to the starting size.
        animation.setRepeatMode(reverse ? Animation.REVERSE : Animation.RESTART);
        view.startAnimation(animation);
    }

    public void release() {
        if (view != null) {
            view.clearAnimation();
        }
        view = null;
        animation = null;
    }
}
