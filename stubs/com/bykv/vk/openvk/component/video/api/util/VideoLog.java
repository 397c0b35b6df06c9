/*
 * Stand-in for a type of the closed video-cache part of an ad SDK (ByteDance/Pangle; not part of this project):
 * only what the project's CacheCleaner uses.
 */
package com.bykv.vk.openvk.component.video.api.util;

import android.util.Log;

public class VideoLog {
    public static void print(String message) {
        Log.d("VideoCache", String.valueOf(message));
    }
}
