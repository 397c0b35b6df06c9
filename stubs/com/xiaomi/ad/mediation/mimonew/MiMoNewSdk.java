// Stand-in for the Xiaomi mediation SDK's entry point (closed SDK, not in this project): init has no server
// to ask, so it succeeds on the main thread when it is given an app and an app id, and fails otherwise.
package com.xiaomi.ad.mediation.mimonew;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static boolean initialized;

    public static void init(Context context, final String appId, String appName, MIMOAdSdkConfig config,
                            final IMediationConfigInitListener listener) {
        final boolean valid = context instanceof Application && appId != null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initialized = valid;
                if (valid) {
                    listener.onSuccess();
                } else {
                    listener.onFailed(-1);
                }
            }
        });
    }
}
