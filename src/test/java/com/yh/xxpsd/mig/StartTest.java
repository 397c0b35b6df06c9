package com.yh.xxpsd.mig;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.launcher.AppGlobals;
import com.unity3d.player.UnityPlayer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launchSetsTheAppGoing() {
        GameActivity host = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertSame(host.getApplication(), AppGlobals.context);
        assertSame(host, UnityPlayer.currentActivity);
    }
}
