package com.qq.ads.comm.plugin.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ForegroundMonitor {
    // Hash code of the activity seen in the foreground, 0 when none.
    public int foregroundActivityId;
    public Context context;
    public final List<Listener> listeners = new ArrayList<>();
    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        public void onActivityDestroyed(Activity activity) {
        }

        public void onActivityPaused(Activity activity) {
            if (ForegroundMonitor.this.foregroundActivityId == 0 && activity != null) {
                ForegroundMonitor.this.foregroundActivityId = activity.hashCode();
            }
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        public void onActivityResumed(Activity activity) {
            int previousId = ForegroundMonitor.this.foregroundActivityId;
            if (activity != null) {
                ForegroundMonitor.this.foregroundActivityId = activity.hashCode();
            }
            if (previousId == 0) {
                ForegroundMonitor.this.onEnterForeground();
            }
        }

        public void onActivityStarted(Activity activity) {
            int previousId = ForegroundMonitor.this.foregroundActivityId;
            ForegroundMonitor.this.foregroundActivityId = activity == null ? previousId : activity.hashCode();
            if (previousId == 0) {
                ForegroundMonitor.this.onEnterForeground();
            }
        }

        public void onActivityStopped(Activity activity) {
            if (activity != null && activity.hashCode() == ForegroundMonitor.this.foregroundActivityId) {
                ForegroundMonitor.this.foregroundActivityId = 0;
                ForegroundMonitor.this.onEnterBackground();
            }
        }
    };
    public volatile int state = AppState.UNKNOWN;

    public interface Listener {
        boolean shouldRemoveOnBackground();

        boolean shouldRemoveOnForeground();
    }

    public static class AppState {
        public static int BACKGROUND = 0;
        public static int FOREGROUND = 1;
        public static int UNKNOWN = -1;
    }

    public static class Holder {
        public static final ForegroundMonitor INSTANCE = new ForegroundMonitor();

        public static ForegroundMonitor getInstance() {
            return INSTANCE;
        }
    }

    public interface TimedListener extends Listener {
        void onTimeout();
    }

    public static ForegroundMonitor getInstance() {
        return Holder.getInstance();
    }

    public void register(Context context) {
        this.context = context;
        if (context.getApplicationContext() instanceof Application) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
        }
    }

    public void addListener(final Listener listener) {
        if (listener != null) {
            MainThreadExecutor.post(new Runnable() {
                public void run() {
                    if (!ForegroundMonitor.this.listeners.contains(listener)) {
                        ForegroundMonitor.this.listeners.add(listener);
                    }
                }
            });
        }
    }

    public boolean addTimedListener(final TimedListener timedListener) {
        if (!isForeground()) {
            return false;
        }
        addListener(timedListener);
        MainThreadExecutor.postDelayed(new Runnable() {
            public void run() {
                ForegroundMonitor.this.removeListener(timedListener);
                TimedListener listener = timedListener;
                if (listener != null) {
                    listener.onTimeout();
                }
            }
        }, (long) SdkContext.getInstance().getConfigManager().getInt(HexDecryptUtils.decrypt(new byte[]{}, 242), 2000));
        return true;
    }

    public void removeListener(final Listener listener) {
        if (listener != null) {
            MainThreadExecutor.post(new Runnable() {
                public void run() {
                    ForegroundMonitor.this.listeners.remove(listener);
                }
            });
        }
    }

    public boolean isForeground() {
        if (this.state == AppState.UNKNOWN) {
            this.state = DeviceUtils.isAppForeground(this.context) ? AppState.FOREGROUND : AppState.BACKGROUND;
        }
        return this.state == AppState.FOREGROUND;
    }

    private void onEnterForeground() {
        this.state = AppState.FOREGROUND;
        MainThreadExecutor.post(new Runnable() {
            public void run() {
                Iterator<Listener> it = ForegroundMonitor.this.listeners.iterator();
                while (it.hasNext()) {
                    if (it.next().shouldRemoveOnForeground()) {
                        it.remove();
                    }
                }
            }
        });
    }

    private void onEnterBackground() {
        this.state = AppState.BACKGROUND;
        MainThreadExecutor.post(new Runnable() {
            public void run() {
                Iterator<Listener> it = ForegroundMonitor.this.listeners.iterator();
                while (it.hasNext()) {
                    if (it.next().shouldRemoveOnBackground()) {
                        it.remove();
                    }
                }
            }
        });
    }
}
