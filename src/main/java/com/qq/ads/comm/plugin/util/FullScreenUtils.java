/*
 * Reads, applies and forces the full-screen state of the activity behind a Context. That state
 * covers the system bar (through SystemBarHelper's controller), the action bar and the window's
 * FLAG_FULLSCREEN (1024). getSystemUiFlags packs the current state into a bitmask that
 * setSystemUiFlags understands, and enterFullScreen hides everything unconditionally. getActivity
 * unwraps ContextWrapper chains to find the activity. A part with no helper, activity or action
 * bar is skipped, so its bits stay zero when reading and nothing changes when applying.
 */
package com.qq.ads.comm.plugin.util;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.WindowManager;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.systembar.SystemBarController;
import com.qq.e.comm.plugin.systembar.SystemBarHelper;

public class FullScreenUtils {
    // Flag bits: 1/2 action bar shown/hidden, 4/8 system bar shown/hidden, 16/32 window not/fullscreen
    @TargetApi(11)
    public static int getSystemUiFlags(Context context) {
        int flag;
        SystemBarHelper barHelper = SystemBarHelper.from(context);
        // Bits start at zero and each present part adds one bit of its pair. An activity with a
        // visible action bar, a non-fullscreen window and no system bar helper yields 1|16 = 17.
        int i = 0;
        if (barHelper != null) {
            i = 0 | (isBarShowing(barHelper) ? 4 : 8);
        }
        Activity activity = getActivity(context);
        if (activity != null) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                i |= actionBar.isShowing() ? 1 : 2;
            }
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            if (attributes != null) {
                // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, so 32 records that the
                // window is fullscreen.
                if ((attributes.flags & 1024) > 0) {
                    flag = 32;
                } else {
                    flag = 16;
                }
                i |= flag;
            }
        }
        return i;
    }

    @TargetApi(11)
    public static void setSystemUiFlags(Context context, int i) {
        SystemBarHelper barHelper = SystemBarHelper.from(context);
        if (barHelper != null) {
            // If both bits of a pair are set, the first check wins. For the system bar that means
            // shown (4); for the action bar, hidden (2) is checked first; for the window,
            // non-fullscreen (16). A pair with neither bit set leaves that part untouched.
            if ((i & 4) > 0) {
                applyBarVisibility(barHelper, true);
            } else if ((i & 8) > 0) {
                applyBarVisibility(barHelper, false);
            }
        }
        Activity activity = getActivity(context);
        if (activity != null) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                if ((i & 2) > 0) {
                    actionBar.hide();
                } else if ((i & 1) > 0) {
                    actionBar.show();
                }
            }
            if ((i & 16) > 0) {
                activity.getWindow().clearFlags(1024);
            } else if ((i & 32) > 0) {
                activity.getWindow().addFlags(1024);
            }
        }
    }

    /**
     * Auto-hide is turned off before every show or hide. A helper without a controller makes this
     * a no-op.
     */
    public static void applyBarVisibility(SystemBarHelper barHelper, boolean show) {
        SystemBarController controller = barHelper.getController();
        if (controller != null) {
            controller.setAutoHide(false);
            if (show) {
                controller.show();
            } else {
                controller.hide();
            }
        }
    }

    /**
     * True on API 14 and above.
     */
    public static boolean isApiLevel14() {
        if (Build.VERSION.SDK_INT >= 14) {
            return true;
        }
        return false;
    }

    /**
     * A missing controller counts as not showing, so getSystemUiFlags records the hidden bit 8 for
     * it.
     */
    public static boolean isBarShowing(SystemBarHelper barHelper) {
        SystemBarController controller = barHelper.getController();
        return controller == null ? false : controller.isShowing();
    }

    /**
     * Applies the same result as setSystemUiFlags with bits 8, 2 and 32, whatever the current
     * state. setFlags(1024, 1024) sets only the fullscreen bit and leaves other window flags as
     * they are.
     */
    @TargetApi(11)
    public static void enterFullScreen(Context context) {
        SystemBarHelper barHelper = SystemBarHelper.from(context);
        if (barHelper != null) {
            applyBarVisibility(barHelper, false);
        }
        Activity activity = getActivity(context);
        if (activity != null) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
            activity.getWindow().setFlags(1024, 1024);
        }
    }

    /**
     * True only when the named class loads and the device runs API 14 or above. A missing class
     * gives false instead of an exception.
     */
    public static boolean isFeatureOneAvailable() {
        String className = HexDecryptUtils.decrypt(new byte[]{}, 217);
        try {
            Class.forName(className);
            if (Build.VERSION.SDK_INT >= 14) {
                return true;
            }
        } catch (ClassNotFoundException e) {
        }
        return false;
    }

    /**
     * Same test as isFeatureOneAvailable, applied to a different class name.
     */
    public static boolean isFeatureTwoAvailable() {
        String className = HexDecryptUtils.decrypt(new byte[]{}, 193);
        try {
            Class.forName(className);
            if (Build.VERSION.SDK_INT >= 14) {
                return true;
            }
        } catch (ClassNotFoundException e) {
        }
        return false;
    }

    /**
     * Walks base contexts until it finds an Activity. A chain ending in a context that is neither
     * an Activity nor a ContextWrapper, or a null context, yields null.
     */
    public static Activity getActivity(Context context) {
        if (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (context instanceof ContextWrapper) {
                return getActivity(((ContextWrapper) context).getBaseContext());
            }
        }
        return null;
    }
}
