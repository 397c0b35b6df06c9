package com.talmetec.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;

import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.sdk.launch.startup.stats.AppStartTime;

@RunWith(RobolectricTestRunner.class)
public class EventDispatcherTest {
    @Before
    public void registerProvider() throws Exception {
        RecordingProvider.register(RuntimeEnvironment.getApplication());
    }

    @Test
    public void startStatsEventReachesEveryProvider() {
        AppStartTime.sendKeyOnly("first_screen");
        assertEquals(Arrays.asList("event first_screen {first_screen=first_screen}"), RecordingProvider.calls);
    }

    @Test
    public void umengProviderNamedByTheRulesReportsToUmeng() throws Exception {
        RecordingProvider.registerByName("app.analytics.base.umeng.UmengProvider", RuntimeEnvironment.getApplication());
        MobclickAgent.sent.clear();
        HashMap<String, String> params = new HashMap<>();
        params.put("item", "gem");
        EventDispatcher.getInstance().event(RuntimeEnvironment.getApplication(), "shop_buy", params);
        assertEquals(1, MobclickAgent.sent.size());
        assertTrue(MobclickAgent.sent.get(0), MobclickAgent.sent.get(0).startsWith("shop_buy {"));
        assertTrue(MobclickAgent.sent.get(0), MobclickAgent.sent.get(0).contains("item=gem"));
    }
}
