/*
 * Runs the game's launch under Robolectric. Creating GameActivity sets the global context and the
 * current activity, then starts AgeTipsActivity. Agreeing there opens the privacy dialog, and
 * accepting the dialog shows the splash ad view. Only after the splash's display time has passed
 * on the main looper is the UnityPlayer placed as the only child of the content view.
 */
package com.yh.xxpsd.mig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.quarivik.AgeTipsActivity;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.launcher.AppGlobals;
import app.ui.LaunchHelper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * LaunchHelper keeps a static instance; clearing it stops a test from seeing the state that an
     * earlier test left behind.
     */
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
    public void agreeingGoesOnThroughThePrivacyDialogAndTheSplashToTheGame() {
        GameActivity host = Robolectric.buildActivity(GameActivity.class).setup().get();
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        AgeTipsActivity tips = Robolectric.buildActivity(AgeTipsActivity.class, started).get();
        assertNull(ShadowDialog.getLatestDialog());

        // A bare view tagged 2 is passed to onClick in place of the screen's agree button; the
        // activity is built but not set up.
        View agree = new View(tips);
        agree.setTag(2);
        tips.onClick(agree);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        assertNotNull(privacy.findViewById(R.id.tv_privacy_tips));

        privacy.findViewById(R.id.btn_enter).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MMAdSplash.last.view.isShown());
        // While the splash is showing, the game view has not been created.
        assertNull(host.unityPlayer);

        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MMAdSplash.DISPLAY_MILLIS));
        ViewGroup content = host.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertSame(host.unityPlayer, content.getChildAt(0));
    }
}
