/*
 * Calls the four FileCacheUtil directory getters in turn and discards what they return, so only
 * their side effects matter. Only the app cache getter needs the context.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;

/** Start-sequence step: makes the plug-in's cache directories. */
public class LocalCacheInitializer {
    public static void init(Context context) {
        FileCacheUtil.getResourceDir();
        FileCacheUtil.getPrimaryDir();
        FileCacheUtil.getApkCacheDir();
        FileCacheUtil.getAppCacheDir(context);
    }
}
