/* Stand-in for the ad SDK plug-in's package check (outside code; the one ApkPackageChecker, also named under checker/). */
package com.qq.e.comm.plugin.apkmanager.check;

import android.content.Context;

import adsdk.internal.impl.core.common.util.AppUtils;

public class ApkPackageChecker {
    public static boolean isInstalled(Context context, String packageName) {
        return AppUtils.Packages.isInstalled(context, packageName);
    }
}
