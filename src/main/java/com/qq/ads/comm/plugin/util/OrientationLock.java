/*
 * Pins an Activity to the landscape or portrait orientation it is currently showing, and later
 * puts back the orientation the Activity had requested before. lockOrientation acts only when the
 * Activity requests one of the free-rotating values in validOrientations. It then picks a fixed
 * orientation from the configuration and the display rotation, and stores the old request in
 * savedOrientations. restoreAllOrientations reapplies every stored value and empties the map, so
 * each restore undoes only the locks made since the previous one. The safe variants log an
 * IllegalStateException instead of letting it propagate.
 */
package com.qq.ads.comm.plugin.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Surface;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

/**
 * 用于锁定Activity方向的工具类
 */
public class OrientationLock {

    /**
     * Requested orientations that still let the screen rotate. Only an Activity requesting one of
     * these gets locked, so an Activity that already asks for a fixed orientation is left
     * untouched. FULL_USER is included only from API 18.
     */
    public static final Set<Integer> validOrientations;

    static {
        Set<Integer> sset;
        if (Build.VERSION.SDK_INT >= 18) {
            sset = new HashSet<Integer>(Arrays.asList(
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED,
                    ActivityInfo.SCREEN_ORIENTATION_USER,
                    ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR,
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR,
                    ActivityInfo.SCREEN_ORIENTATION_FULL_USER
            ));
        } else {
            sset = new HashSet<Integer>(Arrays.asList(
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED,
                    ActivityInfo.SCREEN_ORIENTATION_USER,
                    ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR,
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR
            ));
        }
        // Wrapped as unmodifiable so callers cannot change which orientations count as lockable.
        validOrientations = Collections.unmodifiableSet(sset);
    }

    // 使用 Map<Activity, savedOrientation>，Activity 作为 key 且不阻止 GC
    public Map<Activity, Integer> savedOrientations = new WeakHashMap<Activity, Integer>(1);

    /**
     * FROYO is API 8, so this is true from API 9 on; the reverse orientation constants are chosen
     * only when it holds.
     */
    private boolean isApiAbove8() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO;
    }

    public void safeLockOrientation(Activity activity) {
        try {
            lockOrientation(activity);
        } catch (IllegalStateException e) {
            Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 189), e);
        }
    }

    public void safeRestoreOrientation() {
        try {
            restoreAllOrientations();
        } catch (IllegalStateException e) {
            Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 228), e);
        }
    }

    /**
     * 锁定 Activity 方向为当前的横屏/竖屏（含反向）。
     */
    public void lockOrientation(Activity activity) {
        int savedOrientation = activity.getRequestedOrientation();
        // An Activity locked by an earlier call now requests a fixed orientation, so a second lock
        // returns here and the first saved value is kept rather than overwritten.
        if (!validOrientations.contains(savedOrientation)) {
            return;
        }
        boolean isLandscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        Logger2.debugValues(HexDecryptUtils.decrypt(new byte[]{}, 141)
                + (isLandscape ? HexDecryptUtils.decrypt(new byte[]{91, 58, 84, 48, 67, 32, 65, 49, 84}, 55)
                        : Base64DecryptUtils.decrypt(new byte[]{72, 110, 56, 76, 101, 81, 61, 61, 10}, 110))
                + HexDecryptUtils.decrypt(new byte[]{}, 180) + rotation, new Object[0]);
        if (isLandscape) {
            // In landscape, rotation 180 or 270 means the device is turned the other way, so
            // rotation 270 gives REVERSE_LANDSCAPE. Rotation 0 or 90, or any rotation below API 9,
            // gives LANDSCAPE.
            if (isApiAbove8() && (rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270)) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            // In portrait, rotation 90 or 180 selects REVERSE_PORTRAIT, and rotation 0 or 270
            // selects PORTRAIT.
            if (isApiAbove8() && (rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_90)) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        // The value stored is the request read before the change, so a restore returns the
        // Activity to what it asked for before locking.
        savedOrientations.put(activity, savedOrientation);
    }

    /**
     * 恢复上次方向
     */
    public void restoreAllOrientations() {
        if (savedOrientations == null) {
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 133));
            return;
        }
        if (savedOrientations.size() > 1) {
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 52));
        }
        for (Activity activity : savedOrientations.keySet()) {
            if (activity != null) {
                activity.setRequestedOrientation(savedOrientations.get(activity));
            }
        }
        // Clearing the map makes a second restore do nothing until another lock is made.
        savedOrientations.clear();
    }
}
