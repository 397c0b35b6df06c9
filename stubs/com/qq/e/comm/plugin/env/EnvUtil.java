/* Stand-in for the ad SDK plug-in's environment check (outside code): a WebView provider is present. */
package com.qq.e.comm.plugin.env;

import android.content.Context;
import android.content.pm.PackageManager;

public class EnvUtil {
    public static boolean isSupported(Context context) {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WEBVIEW);
    }
}
