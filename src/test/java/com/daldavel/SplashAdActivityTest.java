package com.daldavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.ads.adapter.AdSourceAdapter;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.yh.xxpsd.mig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ad.control.AdRequest;
import app.ad.core.control.ThreadUtils;
import app.ads.ads.ActivityHolder3;
import sdk.core.ad.overlay.HostRuleParser;

/** The native splash screen: ad and bottom view, 15 s countdown, then skip; back ignored. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTest {
    int clicks;

    @Test
    public void showsTheAdCountsDownThenSkipReportsAndFinishes() {
        new AdRequest(7, "", "slot", new AdRequest.Callback() {
            @Override
            public void onClicked(AdRequest request) {
                clicks++;
            }
        });
        View adView = new View(RuntimeEnvironment.getApplication());
        ThreadUtils.instance = null;
        ThreadUtils.getInstance().setNativeData(7, new HostRuleParser(adView, "ad7"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashAdActivity.class)
                .putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 207), 7);
        SplashAdActivity activity = Robolectric.buildActivity(SplashAdActivity.class, intent).setup().get();

        assertSame(adView, ((LinearLayout) activity.findViewById(R.id.gmx)).getChildAt(0));
        assertSame(activity.viewController.getBottomView(), ((LinearLayout) activity.findViewById(R.id.iv7)).getChildAt(0));
        assertEquals(View.VISIBLE, activity.countdownView.getVisibility());
        assertEquals(View.GONE, activity.skipButton.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(View.VISIBLE, activity.skipButton.getVisibility());
        assertEquals(View.GONE, activity.countdownView.getVisibility());

        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        activity.skipButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(1, clicks);
        assertNull(adView.getParent());
    }

    @Test
    public void theAdapterOpensItForASplashThatIsNotTheSdks() {
        ad.fullscreen.dispatch.HostRuleParser.adSlotId = null;
        ActivityHolder3.sharedInstance = null;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdSourceAdapter adapter = new AdSourceAdapter();
        adapter.init(host);
        adapter.openSplash(new AdRequest(8, "", "slot", null), "native");
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashAdActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(8, started.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 207), -1));
    }

    @Test
    public void withoutItsPositionItFinishesAtOnce() {
        SplashAdActivity activity = Robolectric.buildActivity(SplashAdActivity.class).create().get();
        assertTrue(activity.isFinishing());
    }
}
