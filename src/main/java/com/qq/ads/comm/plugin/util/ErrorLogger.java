package com.qq.ads.comm.plugin.util;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

/** Logs an error message without a tag of its own. */
public class ErrorLogger {
    public static void log(String msg) {
        Logger2.error("ErrorLogger", msg);
    }
}
