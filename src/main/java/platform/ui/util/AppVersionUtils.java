/*
 * Returns the app's own version code, the long form on API 28 and up, or 0 when the package lookup
 * throws.
 */
package platform.ui.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

/** The app's own version code. */
public class AppVersionUtils {

    public static long store(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
        } catch (Exception e) {
            return 0L;
        }
    }
}
