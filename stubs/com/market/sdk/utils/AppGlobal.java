// Stand-in for the Xiaomi app-store SDK's context holder (closed SDK, not in this project).
package com.market.sdk.utils;

import android.content.Context;

public class AppGlobal {
    public static Context context;

    public static void setContext(Context value) {
        context = value;
    }
}
