/*
 * Checks whether the app or its caller holds the permission for reading phone state, using the
 * privileged permission from API 29 on.
 */
package com.xiaomi.onetrack.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionUtil {
    public static boolean hasPhoneStatePermission(Context context) {
        return context != null && context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Reading device ids needs the privileged permission from Android 10 on. */
    public static boolean hasPhoneStatePermissionStrict(Context context) {
        // On API 29 and up only the privileged permission counts, and below that the ordinary one
        // does, so a null context gives false on both paths.
        if (Build.VERSION.SDK_INT >= 29) {
            return context != null && context.checkCallingOrSelfPermission("android.permission.READ_PRIVILEGED_PHONE_STATE")
                    == PackageManager.PERMISSION_GRANTED;
        }
        return hasPhoneStatePermission(context);
    }
}
