package com.yh.xxpsd.mig;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.ui.LaunchHelper;
import platform.ui.util.PreferenceStore;

/** For tests of later steps of the start: the user agreed to the first screen and the privacy dialog before. */
public final class Consent {
    private Consent() {
    }

    public static void givenBefore() {
        Context app = RuntimeEnvironment.getApplication();
        LaunchHelper.instance = null;
        LaunchHelper.getInstance(app).markShown();
        PreferenceStore.binderQueue(app, "privacy_version_code", 1L);
        PreferenceStore.binderQueue(app, "privacy_accepted", true);
    }
}
