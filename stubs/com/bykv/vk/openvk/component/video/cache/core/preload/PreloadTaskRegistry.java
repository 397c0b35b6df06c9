/*
 * Stand-in for a type of the closed video-cache part of an ad SDK (ByteDance/Pangle; not part of this project):
 * only what the project's CacheCleaner uses.
 */
package com.bykv.vk.openvk.component.video.cache.core.preload;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The running preloads by key. */
public class PreloadTaskRegistry {
    public static final Map<String, PreloadTask> runningTasks = new ConcurrentHashMap<>();
}
