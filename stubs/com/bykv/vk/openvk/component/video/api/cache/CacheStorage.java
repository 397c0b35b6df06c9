/*
 * Stand-in for a type of the closed video-cache part of an ad SDK (ByteDance/Pangle; not part of this project):
 * only what the project's CacheCleaner uses.
 */
package com.bykv.vk.openvk.component.video.api.cache;

import com.bykv.vk.openvk.component.video.api.model.VideoModel;

/** The video cache's directories and clean-up. */
public interface CacheStorage {
    void setRootDir(String rootDir);

    String getVideoDir();

    String getCacheDir();

    String getPreloadDir();

    String getTempDir();

    void trimCache();

    long getCacheSize(VideoModel model);

    boolean isCached(VideoModel model);
}
