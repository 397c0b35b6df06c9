/*
 * Each call only writes a Logger2 debug line tagged SocialBridge, and nothing is kept.
 */
package com.social.bridge;

import android.app.Activity;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

/** Stand-in for the social (share/sign-in) SDK's lifecycle entry (outside code): it logs each call. */
public final class SocialBridge {
    private static final SocialBridge INSTANCE = new SocialBridge();

    public static SocialBridge getInstance() {
        return INSTANCE;
    }

    public void init() {
        Logger2.debug("SocialBridge", "init");
    }

    public void activityOnCreate(Activity activity) {
        Logger2.debug("SocialBridge", "onCreate " + activity);
    }

    public void activityOnResume(Activity activity) {
        Logger2.debug("SocialBridge", "onResume " + activity);
    }

    public void activityOnPause(Activity activity) {
        Logger2.debug("SocialBridge", "onPause " + activity);
    }
}
