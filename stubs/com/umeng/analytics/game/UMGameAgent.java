package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

/** Stand-in for UMeng's game analytics start (the UMeng SDK is not part of the project): it logs the call. */
public final class UMGameAgent {
    private UMGameAgent() {
    }

    public static void init(Context context) {
        Log.i("UMGameAgent", "init " + context.getPackageName());
    }
}
