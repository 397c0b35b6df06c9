/*
 * Checks that EventDispatcher passes calls on to the analytics providers registered with it. A
 * RecordingProvider is registered before each test, with its call log cleared. One test also
 * registers the UmengProvider class and reads what MobclickAgent and UMGameAgent recorded, after
 * clearing their lists. The last test checks that a key event is counted in EventStatsFacade and
 * handed to its listener.
 */
package com.talmetec.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;

import com.sytalix.PaymentBridge;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import app.cache.store.EventStatsFacade;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.sdk.launch.startup.stats.StartupStatsReporter;

@RunWith(RobolectricTestRunner.class)
public class EventDispatcherTest {
    @Before
    public void registerProvider() throws Exception {
        // register clears the log every time, but its flag keeps the provider from being added to
        // the dispatcher singleton twice.
        RecordingProvider.register(RuntimeEnvironment.getApplication());
    }

    @Test
    public void startStatsEventReachesEveryProvider() {
        StartupStatsReporter.sendKeyOnly("first_screen");
        // sendKeyOnly uses the key as the event name and as a param whose name and value are both
        // the key; the log holds that single event and nothing else.
        assertEquals(Arrays.asList("event first_screen {first_screen=first_screen}"), RecordingProvider.calls);
    }

    @Test
    public void umengProviderNamedByTheRulesReportsToUmeng() throws Exception {
        RecordingProvider.registerByName("app.analytics.base.umeng.UmengProvider", RuntimeEnvironment.getApplication());
        // Clears the agents' lists so the counts below cover only this test's calls.
        MobclickAgent.sent.clear();
        UMGameAgent.sent.clear();
        HashMap<String, String> params = new HashMap<>();
        params.put("item", "gem");
        EventDispatcher.getInstance().event(RuntimeEnvironment.getApplication(), "shop_buy", params);
        assertEquals(1, MobclickAgent.sent.size());
        assertTrue(MobclickAgent.sent.get(0), MobclickAgent.sent.get(0).startsWith("shop_buy {"));
        assertTrue(MobclickAgent.sent.get(0), MobclickAgent.sent.get(0).contains("item=gem"));

        // Both pay forms of PaymentBridge and finishLevel reach UMGameAgent; the recorded strings
        // keep each pay argument in order, and finishLevel keeps only the level.
        PaymentBridge.payDetailed(6.0, "gems", 60, 6.0, 1);
        PaymentBridge.paySimple(12.5, 125.0, 3);
        EventDispatcher.getInstance().finishLevel("3", "won");
        assertEquals(Arrays.asList("pay 6.0 gems 60 6.0 1", "pay 12.5 125.0 3", "finishLevel 3"), UMGameAgent.sent);
    }

    // The counted event's name and its params' keys are hidden (""): a key event of name "" tagged "level".
    @Test
    public void keyEventsAreCountedAndWatched() {
        final java.util.List<String> watched = new java.util.ArrayList<>();
        EventStatsFacade counting = EventStatsFacade.getInstance();
        counting.saveList(new java.util.ArrayList<>(Arrays.asList("")));
        // The listener receives each counted event as its name and its params.
        counting.setListener((name, params) -> watched.add(name + " " + params));
        int before = counting.getIntPref("level");
        HashMap<String, String> params = new HashMap<>();
        params.put("", "level");
        EventDispatcher.getInstance().event(RuntimeEnvironment.getApplication(), "", params);
        assertEquals(Arrays.asList(" {=level}"), watched);
        // The stored count for level must have grown past the value read before the event.
        assertTrue(counting.getIntPref("level") > before);
    }
}
