// Stand-in for the ad SDK's error codes (com.miui.zeus.mimo.sdk, not in this project).
package com.miui.zeus.mimo.sdk.utils.error;

public class MimoAdError {
    public static final MimoAdError ERROR_2001 = new MimoAdError(2001, "no ad");
    public static final MimoAdError ERROR_3000 = new MimoAdError(3000, "ad resource not ready");
    public static final MimoAdError ERROR_3001 = new MimoAdError(3001, "ad render failed");
    public static final MimoAdError ERROR_3008 = new MimoAdError(3008, "ad template missing");

    public final int ERROR_CODE;
    public final String ERROR_MSG;

    public MimoAdError(int code, String message) {
        ERROR_CODE = code;
        ERROR_MSG = message;
    }
}
