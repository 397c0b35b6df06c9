/*
 * Stand-in for a type of the closed video-cache part of an ad SDK (ByteDance/Pangle; not part of this project):
 * only what the project's CacheCleaner uses.
 */
package com.bykv.vk.openvk.component.video.cache.core;

import com.bykv.vk.openvk.component.video.api.model.VideoModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A running video loader; the running ones by key. */
public class MediaLoader {
    public static final Map<String, MediaLoader> activeLoaders = new ConcurrentHashMap<>();

    private final VideoModel model;

    public MediaLoader(VideoModel model) {
        this.model = model;
    }

    public VideoModel getModel() {
        return model;
    }
}
