/*
 * Shares static state across the app, chiefly the Context used by launching and logging code.
 * getContext throws IllegalStateException while no context has been stored.
 */
package app.launcher;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.lang.ref.WeakReference;

public final class AppGlobals {
    public static Handler handler;

    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static String label;
    public static boolean ready;
    /**
     * A weak reference, so holding it does not keep the activity alive.
     */
    public static WeakReference<Activity> activityRef;

    public static Context context;

    public static Context getContext() {
        Context current = context;
        if (current == null) {
            throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[] {}, 39));
        }
        return current;
    }
}
