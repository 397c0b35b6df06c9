/*
 * Stand-in for a type of the closed video-cache part of an ad SDK (ByteDance/Pangle; not part of this project):
 * only what the project's CacheCleaner uses.
 */
package com.bykv.vk.openvk.component.video.cache.util;

import java.io.File;

/** Where a video's finished and partial files lie. */
public class CacheFileUtils {
    public static File getCacheFile(String dir, String key) {
        return new File(dir, key);
    }

    public static File getTempFile(String dir, String key) {
        return new File(dir, key + ".temp");
    }

    public static long getCachedLength(String dir, String key) {
        File file = getCacheFile(dir, key);
        return file.exists() ? file.length() : 0L;
    }
}
