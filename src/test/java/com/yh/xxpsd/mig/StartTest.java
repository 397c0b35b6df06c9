package com.yh.xxpsd.mig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.quarivik.AgeTipsActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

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

    @Test
    public void agreeingToTheFirstScreenGoesOnToThePrivacyDialog() {
        GameActivity host = Robolectric.buildActivity(GameActivity.class).setup().get();
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        AgeTipsActivity tips = Robolectric.buildActivity(AgeTipsActivity.class, started).get();
        assertNull(ShadowDialog.getLatestDialog());

        View agree = new View(tips);
        agree.setTag(2);
        tips.onClick(agree);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_tips));
    }
}
