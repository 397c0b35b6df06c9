package com.yh.xxpsd.mig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.quarivik.AgeTipsActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.launcher.AppGlobals;
import app.ui.LaunchHelper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void freshStart() {
        LaunchHelper.instance = null;
    }

    @Test
    public void launchOpensTheAgeTipsThroughLaunchHelper() {
        GameActivity host = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertSame(host.getApplication(), AppGlobals.context);
        assertSame(host, UnityPlayer.currentActivity);
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(AgeTipsActivity.class.getName(), started.getComponent().getClassName());
    }
}
