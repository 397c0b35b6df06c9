package com.talmetec.hub;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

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
}
