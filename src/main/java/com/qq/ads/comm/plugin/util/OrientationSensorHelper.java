/*
 * Rotates an Activity between portrait, landscape and reverse landscape as the device's physical
 * angle changes, and lets the caller switch between portrait and landscape by hand. An
 * OrientationEventListener created in the constructor reads each angle and checks a system
 * setting. It then sets the Activity's requested orientation, tracking it in currentOrientation
 * and calling the OrientationCallback just before each change. toggleOrientation sets
 * userOverride, so sensor readings stop rotating the screen until the device physically reaches a
 * matching angle. setEnabled(true) starts the readings, and release stops them.
 */
package com.qq.ads.comm.plugin.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.lang.ref.WeakReference;

/**
 * 根据重力感应切换Activity方向的工具类
 */
public class OrientationSensorHelper {
    /**
     * 0 means portrait, 1 landscape and 2 reverse landscape, as written by the listener and by
     * toggleOrientation.
     */
    public int currentOrientation = 0;
    public OrientationEventListener orientationListener;
    public OrientationCallback callback;
    /**
     * Held weakly so the helper does not keep the Activity alive; release sets it to null, after
     * which toggleOrientation only logs.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Set to 1 just before a sensor-driven switch to portrait, and to 0 just before a switch to
     * either landscape.
     */
    public int pendingOrientation = 0;
    public boolean enabled = false;
    /**
     * True from a manual toggle until a sensor reading in a matching range ends the override.
     */
    public boolean userOverride = false;
    /**
     * With switchedToReverse, this lets an override end once the device has confirmed both angles.
     * Each flag is set when an override ends in its range, and is cleared by the toggle that moves
     * away from it.
     */
    public boolean switchedToLandscape = false;
    public boolean switchedToReverse = false;

    public OrientationSensorHelper(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
        // The listener gets the application context; the Activity itself is only reached through
        // the weak reference.
        initListener(activity.getApplicationContext());
    }

    public void release() {
        if (orientationListener != null) {
            orientationListener.disable();
            activityRef = null;
        }
    }

    private void initListener(final Context context) {
        if (orientationListener == null) {
            orientationListener = new OrientationEventListener(context) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // Every reading is ignored unless this system setting equals 1; the default of
                    // 0 applies when the setting is absent.
                    boolean r = Settings.System.getInt(context.getContentResolver(), Base64DecryptUtils.decrypt(new byte[0], 238), 0) == 1;
                    if (!r) {
                        return;
                    }
                    // Angles 0–30 and 330–359 count as portrait. The unknown angle -1, reported
                    // when the device lies flat, matches no range and falls to the final return.
                    // The gaps between ranges are ignored, which keeps the screen from flipping
                    // near a boundary.
                    if ((orientation >= 0 && orientation <= 30) || orientation >= 330) {
                        // During an override the sensor does not rotate the screen. Example: after
                        // a toggle to landscape, currentOrientation is 1 and switchedToLandscape
                        // is false, so upright readings return here and the screen stays
                        // landscape.
                        if (userOverride) {
                            if (currentOrientation <= 0 || switchedToLandscape) {
                                switchedToReverse = true;
                                userOverride = false;
                                currentOrientation = 0;
                            } else {
                                return;
                            }
                        } else {
                            // If the screen is already portrait nothing happens; otherwise the
                            // callback fires before the orientation is requested.
                            if (currentOrientation <= 0) {
                                return;
                            }
                            pendingOrientation = 1;
                            if (callback != null) {
                                callback.onPortrait();
                            }
                            // If the Activity is gone this returns after the callback has fired,
                            // leaving currentOrientation and userOverride unchanged.
                            if (activityRef != null && activityRef.get() != null) {
                                activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                currentOrientation = 0;
                            } else {
                                return;
                            }
                        }
                    } else if (orientation >= 240 && orientation <= 300) {
                        if (userOverride) {
                            if (currentOrientation == 1 || switchedToReverse) {
                                switchedToLandscape = true;
                                userOverride = false;
                                currentOrientation = 1;
                            } else {
                                return;
                            }
                        } else {
                            if (currentOrientation == 1) {
                                return;
                            }
                            pendingOrientation = 0;
                            if (callback != null) {
                                callback.onLandscape();
                            }
                            if (activityRef != null && activityRef.get() != null) {
                                activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                currentOrientation = 1;
                            } else {
                                return;
                            }
                        }
                    } else if (orientation > 60 && orientation < 120) {
                        if (userOverride) {
                            if (currentOrientation == 2 || switchedToReverse) {
                                switchedToLandscape = true;
                                userOverride = false;
                                currentOrientation = 2;
                            } else {
                                return;
                            }
                        } else {
                            if (currentOrientation == 2) {
                                return;
                            }
                            pendingOrientation = 0;
                            if (callback != null) {
                                callback.onReverseLandscape();
                            }
                            if (activityRef != null && activityRef.get() != null) {
                                activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                                currentOrientation = 2;
                            } else {
                                return;
                            }
                        }
                    } else {
                        return;
                    }
                    // Reached only after a handled reading, so ignored angles and early returns
                    // never clear the override.
                    userOverride = false;
                }
            };

        }
    }

    public void setCallback(OrientationCallback cb) {
        callback = cb;
    }

    /**
     * The listener was created in the constructor; enabling it starts delivery of
     * onOrientationChanged readings.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (this.enabled) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    /**
     * 手动在横屏与竖屏之间切换。
     */
    public void toggleOrientation() {
        if (activityRef == null) {
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 30));
            return;
        }
        // The override is set even when the Activity has been collected and no rotation follows.
        userOverride = true;
        // Any state other than portrait, including reverse landscape (2), toggles to portrait.
        if (currentOrientation == 0) {
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get()
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                if (callback != null) {
                    callback.onLandscape();
                }
                currentOrientation = 1;
                switchedToLandscape = false;
            }
        } else {
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get()
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (callback != null) {
                    callback.onPortrait();
                }
                currentOrientation = 0;
                switchedToReverse = false;
            }
        }
    }

    /**
     * Each method is called just before the matching orientation is requested. onReverseLandscape
     * comes only from the sensor path.
     */
    public static interface OrientationCallback {
        public void onPortrait();

        public void onReverseLandscape();

        public void onLandscape();
    }

}
