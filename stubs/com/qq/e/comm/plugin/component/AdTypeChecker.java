/* Stand-in for the ad SDK plug-in's component check (outside code): the named component class is present. */
package com.qq.e.comm.plugin.component;

import android.content.Context;
import android.text.TextUtils;

public class AdTypeChecker {
    public static boolean check(String className, Context context, String posId) {
        if (TextUtils.isEmpty(className) || context == null) {
            return false;
        }
        try {
            Class.forName(className, false, context.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
