/*
 * Static helpers that read facts about the running app from its Context: APK size on disk,
 * debuggable and system flags, and whether it is the launcher or the SDK's host package. The only
 * shared state is the cached debuggable flag. The other helpers query the PackageManager or
 * ApplicationInfo on every call.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

import java.io.File;

public class AppUtil {

  /**
   * Process-wide cache for isDebuggable. It stays null until a lookup succeeds.
   */
  public static Boolean debuggableCache;

  /**
   * 获取apk包大小
   *
   * @param context
   * @return 包字节数
   */
  public static long getApkSize(Context context) {
    // A null context, or any failure while resolving or reading the APK path, yields 0 rather than
    // an exception.
    if (context != null) {
      try {
        String apkPath =
            context.getApplicationContext().getPackageManager()
                .getApplicationInfo(context.getPackageName(), 0).sourceDir;
        return new File(apkPath).length();
      } catch (Exception e) {
        Logger.log(
            HexDecryptUtils.decrypt(new byte[]{}, 53) + e.getMessage(), new Object[0]);
      }
    }
    return 0;
  }

  public static Boolean isDebuggable(Context context) {
    // The flag is computed once and reused afterwards, so a later call with a different Context
    // gets the first answer. If the lookup throws, the cache stays null, null is returned, and the
    // next call tries again.
    if (debuggableCache == null) {
      try {
        debuggableCache =
            (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? Boolean.TRUE
                : Boolean.FALSE;
      } catch (Exception e) {

      }
    }
    return debuggableCache;
  }

  /**
   * True only when this app's package is the one that owns the activity the platform resolves for
   * the intent built below. A null context, an empty package name, no resolved activity or a
   * missing activityInfo all give false.
   */
  public static boolean isLauncherPackage(Context context) {
    if (context == null) {
      return false;
    }
    String packageName = context.getApplicationInfo().packageName;
    if (TextUtils.isEmpty(packageName)) {
      return false;
    }
    Intent intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 16));
    intent.addCategory(Base64DecryptUtils.decrypt(new byte[]{}, 169));
    ResolveInfo launcherResolveInfo = null;
    boolean isLauncher = false;
    PackageManager pm = context.getPackageManager();
    launcherResolveInfo = pm.resolveActivity(intent, 0);
    if (launcherResolveInfo != null) {
      ActivityInfo activityInfo = launcherResolveInfo.activityInfo;
      if (activityInfo != null) {
        isLauncher = packageName.equals(activityInfo.packageName);
      }
    }
    return isLauncher;
  }

  /**
   * Compares the application's package with the package recorded in the SDK's plugin info. Unlike
   * the other helpers, it does not check the context for null.
   */
  public static boolean isHostPackage(Context context) {
    if (TextUtils.equals(context.getApplicationContext().getPackageName(),
        SdkContext.getInstance()
            .getPluginInfo().getPackageName())) {
      return true;
    }
    return false;
  }

  public static boolean isSystemApp(Context context) {
    if (context != null) {
      return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }
    return false;
  }
}
