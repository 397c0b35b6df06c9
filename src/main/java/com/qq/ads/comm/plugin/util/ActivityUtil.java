/*
 * Finds the Activity behind a Context or a View, checks whether an Activity is still usable,
 * brings the host app's task to the front and reads a global setting flag. getActivityFromView
 * tries the root view's own context first and only then searches the child views through
 * getActivityFromGroup, which unwraps each child's context with getActivityFromContext.
 * bringAppToFront and isSettingEnabled both take their Context from the SdkContext singleton, so
 * it must be set up before they are called.
 */
package com.qq.ads.comm.plugin.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

import java.util.Iterator;
import java.util.List;

public class ActivityUtil {
    /**
     * Walks down the chain of ContextWrapper base contexts until it reaches an Activity, and
     * returns null once a context is not a ContextWrapper (null included). For example, a
     * ContextThemeWrapper around an Activity returns that Activity after one recursive step.
     */
    public static Activity getActivityFromContext(Context context) {
        if (!(context instanceof ContextWrapper)) {
            return null;
        } else if ((context instanceof Activity)) {
            return (Activity) context;
        } else {
            return getActivityFromContext(((ContextWrapper) context).getBaseContext());
        }
    }

    public static Activity getActivityFromView(View view) {
        Activity _activity = null;
        // The lookup always starts at the root view, so any view in the same attached hierarchy
        // gives the same answer; a null view gives null.
        if (view != null && (view = view.getRootView()) != null) {
            // When the root's context yields no Activity and the root has no children to search,
            // the null result is returned here.
            if ((_activity = getActivityFromContext(view.getContext())) != null || !(view instanceof ViewGroup)) {
                return _activity;
            } else {
                return getActivityFromGroup((ViewGroup) view);
            }
        } else {
            return _activity;
        }
    }

    /**
     * Depth-first search over the children, checking each child's own context before descending
     * into it.
     */
    public static Activity getActivityFromGroup(ViewGroup group) {
        Activity _activity = null;
        if (group != null) {
            int childCount = group.getChildCount();

            for (int i = 0; i < childCount; ++i) {
                View view = group.getChildAt(i);
                if (view != null) {
                    if ((_activity = getActivityFromContext(view.getContext())) != null) {
                        return _activity;
                    }

                    if (view instanceof ViewGroup) {
                        return getActivityFromGroup((ViewGroup) view);
                    }
                }
            }
        }

        return _activity;
    }

    @SuppressLint("MissingPermission")
    public static void bringAppToFront() {
        // Runs only when this config value is nonzero; it defaults to 1, so a missing key leaves
        // the behaviour on.
        if (SdkContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 211), 1) != 0) {
            try {
                Context context = SdkContext.getInstance().getContext();
                // Runtime permission checks exist only from Android M, so older versions skip the
                // check; 0 is PackageManager.PERMISSION_GRANTED.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(HexDecryptUtils.decrypt(new byte[]{}, 252)) == 0)
                {
                    ActivityManager activityManager = (ActivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 69));
                    // Looks at up to 20 running tasks and moves the first one whose top activity
                    // is in this app's package; the flag 1 is ActivityManager.MOVE_TASK_WITH_HOME.
                    List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(20);
                    if (list != null) {
                        Iterator<ActivityManager.RunningTaskInfo> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            ActivityManager.RunningTaskInfo runningTaskInfo = iterator.next();
                            if (context.getPackageName().equals(runningTaskInfo.topActivity.getPackageName())) {
                                activityManager.moveTaskToFront(runningTaskInfo.id, 1);
                                break;
                            }
                        }
                    }
                }

            } catch (Exception e) {
                // Any failure, such as a SecurityException or a task with no top activity, is
                // logged and swallowed.
                Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 141), e);
            }
        }
    }

    public static boolean isActivityAlive(Activity activity) {
        boolean alive = true;
        if (activity == null) {
            return false;
        }

        // isDestroyed only exists from API 17, so older versions rely on isFinishing alone.
        if (Build.VERSION.SDK_INT < 17) {
            return activity.isFinishing() ? false : true;
        } else {
            if (activity.isFinishing() || activity.isDestroyed()) {
                alive = false;
            }
            return alive;
        }
    }

    public static boolean isSettingEnabled() {
        Context context = SdkContext.getInstance().getContext();
        int value = 0;

        // Settings.Global needs API 17; below it, or when the setting is absent, the value stays 0
        // and the result is false. Only an exact 1 counts as enabled.
        if (Build.VERSION.SDK_INT >= 17) {
            value = Settings.Global.getInt(context.getContentResolver(), HexDecryptUtils.decrypt(new byte[]{}, 223), 0);
        }

        return value == 1;
    }
}
