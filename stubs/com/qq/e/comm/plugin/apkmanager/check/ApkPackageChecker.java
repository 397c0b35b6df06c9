/* Stand-in for the ad SDK plug-in's package check (outside code; the one ApkPackageChecker, also named under checker/). */
package com.qq.e.comm.plugin.apkmanager.check;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class ApkPackageChecker {
    public static boolean isInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
