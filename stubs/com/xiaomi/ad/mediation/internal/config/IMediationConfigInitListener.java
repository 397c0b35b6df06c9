// Stand-in for the Xiaomi mediation SDK's init callback (closed SDK, not in this project).
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onFailed(int errorCode);

    void onSuccess();
}
