/*
 * Holds the last known network type name and operator code as a Pair in a volatile field. init
 * stores the application context and submits one refresh to the single-thread executor, and
 * execute fills networkPair from ConnectivityManager. Readers get null until the first refresh
 * finishes.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Pair;

/** The current network (type name, operator code), refreshed by a NetworkInfoRefreshTask on a worker thread. */
public class NetworkPairUtil {
    public static volatile Context context;
    public static volatile Pair<String, String> networkPair;
    public static volatile boolean running;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        ThreadPools.singleThreadExecutor.submit(new NetworkInfoRefreshTask());
    }

    public static Pair<String, String> getNetworkPair() {
        return networkPair;
    }

    public static void setRunning(boolean isRunning) {
        running = isRunning;
    }

    public static void execute() {
        Context ctx = context;
        // If init has not run there is no context, and the pair stays as it was.
        if (ctx == null) {
            return;
        }
        String type = "none";
        try {
            ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                type = info.getTypeName();
            }
        } catch (SecurityException e) {
            // Without permission to read the network state, the type becomes "unknown" but the
            // operator is still recorded. No active connection leaves the type as "none".
            type = "unknown";
        }
        networkPair = new Pair<>(type, DeviceUtils.getNetworkOperator(ctx));
    }
}
