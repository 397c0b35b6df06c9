// Stand-in for the ad SDK's tracked ad events (com.miui.zeus.mimo.sdk, not in this project).
package com.miui.zeus.mimo.sdk.utils.analytics;

public enum AdEvent {
    VIEW, CLICK, CLOSE, VIDEO_START, VIDEO_PAUSE, VIDEO_FINISH
}
