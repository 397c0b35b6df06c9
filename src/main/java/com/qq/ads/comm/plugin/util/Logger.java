/*
 * Routes plug-in log calls to Logger2 under the fixed tag "plugin". The varargs overloads fold
 * their values into the message through join, and the Throwable overloads pass the exception on
 * unchanged. format renders an HttpRequest as method, URL and headers on one line.
 */
package com.qq.ads.comm.plugin.util;

import com.qq.e.comm.plugin.net.http.HttpRequest;

import java.util.Arrays;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

/** The plug-in's log calls whose shape Logger2 does not take: a message with values, or without a tag. */
public class Logger {
    public static final String TAG = "plugin";

    private static String join(String msg, Object... args) {
        // Arrays.deepToString also expands nested arrays. For example, join("sent", 3, "ok") gives
        // "sent [3, ok]", while a null or empty argument list leaves msg unchanged.
        return args == null || args.length == 0 ? msg : msg + " " + Arrays.deepToString(args);
    }

    public static void log(String msg, Object... args) {
        Logger2.debug(TAG, join(msg, args));
    }

    public static void log(String msg, Throwable throwable) {
        Logger2.debug(TAG, msg, throwable);
    }

    public static void debug(String msg, Object... args) {
        Logger2.debug(TAG, join(msg, args));
    }

    public static void logDebug(String msg, Object... args) {
        Logger2.debug(TAG, join(msg, args));
    }

    public static void error(String msg, Throwable throwable) {
        Logger2.error(TAG, msg, throwable);
    }

    public static void logError(String msg, Throwable throwable) {
        Logger2.error(TAG, msg, throwable);
    }

    public static String format(HttpRequest request) {
        return request.getMethod() + " " + request.getUrl() + " " + request.getHeaders();
    }
}
