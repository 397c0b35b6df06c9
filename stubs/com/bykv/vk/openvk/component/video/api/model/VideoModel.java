/*
 * Stand-in for a type of the closed video-cache part of an ad SDK (ByteDance/Pangle; not part of this project):
 * only what the project's CacheCleaner uses.
 */
package com.bykv.vk.openvk.component.video.api.model;

/** A video: the directory it is cached in and its file name there. */
public class VideoModel {
    private final String cacheDirPath;
    private final String fileKey;

    public VideoModel(String cacheDirPath, String fileKey) {
        this.cacheDirPath = cacheDirPath;
        this.fileKey = fileKey;
    }

    public String getCacheDirPath() {
        return cacheDirPath;
    }

    public String getFileKey() {
        return fileKey;
    }
}
