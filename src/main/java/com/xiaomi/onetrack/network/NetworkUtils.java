/*
 * Reads the active network from ConnectivityManager to tell whether one is connected and of which
 * kind. Both public methods go through activeNetwork, which returns null for a null context or a
 * missing service, and both treat that null as disconnected.
 */
package com.xiaomi.onetrack.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.xiaomi.onetrack.core.AppContext;

public class NetworkUtils {
    public enum NetType { NONE, WIFI, MOBILE, ETHERNET, OTHER }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected() {
        // Always uses the application context from AppContext and takes no context argument.
        NetworkInfo info = activeNetwork(AppContext.getContext());
        return info != null && info.isConnected();
    }

    public static NetType getNetType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is not connected also counts as NONE.
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetType.MOBILE;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetType.ETHERNET;
            // Any other connection type maps to OTHER.
            default:
                return NetType.OTHER;
        }
    }
}
