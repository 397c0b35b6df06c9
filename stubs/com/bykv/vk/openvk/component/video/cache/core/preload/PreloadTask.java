/*
 * Stand-in for a type of the closed video-cache part of an ad SDK (ByteDance/Pangle; not part of this project):
 * only what the project's CacheCleaner uses.
 */
package com.bykv.vk.openvk.component.video.cache.core.preload;

import com.bykv.vk.openvk.component.video.api.model.VideoModel;

/** A running preload of a video. */
public class PreloadTask {
    private final VideoModel videoModel;

    public PreloadTask(VideoModel videoModel) {
        this.videoModel = videoModel;
    }

    public VideoModel getVideoModel() {
        return videoModel;
    }
}
