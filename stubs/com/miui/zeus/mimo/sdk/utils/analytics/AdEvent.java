// Stand-in for the MiMo ad SDK's tracked ad events (a closed ad SDK).
package com.miui.zeus.mimo.sdk.utils.analytics;

public enum AdEvent {
    VIEW, CLICK, CLOSE
}
