/*
 * Checks whether a package is installed by asking the PackageManager for its info with flags 0; a
 * null context, a null package name or a NameNotFoundException all give false.
 */
package adsdk.internal.impl.core.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {
    public static class Packages {
        public static boolean isInstalled(Context context, String packageName) {
            if (context == null || packageName == null) {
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
}
