/*
 * Opens another installed app at its launcher Activity and reports through the return value
 * whether the start call was made.
 */
package app.launcher2;

import app.launcher.AppLog;

import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;

/**
 * 应用拉起：Intent 与 startActivity。
 */
public final class AppLauncher {

    /**
     * 拉起指定包的启动 Activity，成功时返回 true。
     */
    public static boolean launchApp(Context context, String packageName) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            // A null intent, meaning the package has no launchable Activity or is not installed,
            // falls through and returns false.
            if (intent != null) {
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            AppLog.logException(
                    Base64DecryptUtils.decrypt(new byte[]{}, 2),
                    Base64DecryptUtils.decrypt(new byte[]{}, 147),
                    e
            );
        }
        return false;
    }
}
