/*
 * Looks up an installed package's versionName through the PackageManager. Each failure is reported
 * as event 100192, with a sub-code that tells the case apart. getAppVersion supplies a package
 * name and a report sampling rate from settings, with a default rate of 1000.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.report.ReportEvent;
import com.qq.e.comm.plugin.report.ReportSender;

import java.util.Random;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

public class PackageVersionUtil {
    public static String getAppVersion() {
        int packageVersionReportSampling = SdkContext.getInstance().getSettings()
                .getConfigInt(HexDecryptUtils.decrypt(new byte[]{}, 249), 1000);
        String strConfig = HexDecryptUtils.decrypt(new byte[]{}, 211);
        return getPackageVersion(strConfig, packageVersionReportSampling);
    }

    /**
     * Report sub-codes: 1 for an empty name, 2 for no app context, 3 for no PackageManager, 4 for
     * a null PackageInfo, and 5 for a package that is not found. Every failure returns null.
     */
    public static String getPackageVersion(String packageName, int packageVersionReportSampling) {
        ReportEvent reportEvent = new ReportEvent();
        if (TextUtils.isEmpty(packageName)) {
            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 58));
            ReportSender.report(100192, null, 1, reportEvent);
            return null;
        }
        // The package name is attached only after the empty check, so sub-code 1 reports go out
        // without it.
        reportEvent.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 250), packageName);
        Context context = SdkContext.getInstance().getAppContext();
        if (context != null) {
            try {
                PackageManager pm = context.getPackageManager();
                if (pm == null) {
                    Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 38) + packageName);
                    ReportSender.report(100192, null, 3, reportEvent);
                    return null;
                }
                PackageInfo pInfo = pm.getPackageInfo(packageName, 0);
                if (pInfo != null) {
                    return pInfo.versionName;
                }
                Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 157) + packageName);
                ReportSender.report(100192, null, 4, reportEvent);
                return null;
            } catch (PackageManager.NameNotFoundException e) {
                String errorMessage = e.toString();
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 238), errorMessage);
                Random os = new Random();
                // Only the not-found case is sampled, at a rate out of 10,000. With the default of
                // 1000, roughly 10% of misses are reported, and a rate of 10,000 or more reports
                // every one.
                if (os.nextInt(10000) < packageVersionReportSampling) {
                    ReportSender.report(100192, null, 5, reportEvent);
                }
                return null;
            }
        }
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 205) + packageName);
        ReportSender.report(100192, null, 2, reportEvent);
        return null;
    }
}
