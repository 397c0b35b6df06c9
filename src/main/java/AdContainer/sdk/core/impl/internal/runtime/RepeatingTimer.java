package AdContainer.sdk.core.impl.internal.runtime;

import android.os.Handler;
import android.os.Looper;

/** A countdown on the main thread: runs the tick after a delay, then again every period until dismissed. */
public class RepeatingTimer {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable repeating;

    public void start(long delay, final long period, final Runnable tick) {
        dismiss();
        repeating = new Runnable() {
            @Override
            public void run() {
                tick.run();
                handler.postDelayed(this, period);
            }
        };
        handler.postDelayed(repeating, delay);
    }

    public void dismiss() {
        if (repeating != null) {
            handler.removeCallbacks(repeating);
            repeating = null;
        }
    }
}
