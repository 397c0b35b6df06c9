/*
 * Checks whether a permission, named by a decoded string, is granted.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class PermissionUtil {
  /**
   * 判断是否拥有权限
   *
   * @param context context
   * @return true表示已经授权，false表示未授权
   */
  public static boolean hasPermission(Context context) {
    // checkCallingOrSelfPermission also counts the caller of an in-progress binder call. Outside
    // IPC, it reflects this app's own grant.
    return context.checkCallingOrSelfPermission(HexDecryptUtils.decrypt(new byte[]{}, 30)) == PackageManager.PERMISSION_GRANTED;
  }
}
