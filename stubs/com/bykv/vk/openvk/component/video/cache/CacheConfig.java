/*
 * Stand-in for a type of the closed video-cache part of an ad SDK (ByteDance/Pangle; not part of this project):
 * only what the project's CacheCleaner uses.
 */
package com.bykv.vk.openvk.component.video.cache;

/** How many files each cache directory may hold. */
public class CacheConfig {
    public static int maxVideoFiles = 20;
    public static int maxCacheFiles = 20;
    public static int maxPreloadFiles = 20;
    public static int maxTempFiles = 20;

    public static int getMaxVideoFiles() {
        return maxVideoFiles;
    }

    public static int getMaxCacheFiles() {
        return maxCacheFiles;
    }

    public static int getMaxPreloadFiles() {
        return maxPreloadFiles;
    }

    public static int getMaxTempFiles() {
        return maxTempFiles;
    }
}
