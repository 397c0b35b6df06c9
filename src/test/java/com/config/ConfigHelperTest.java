package com.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ConfigHelperTest {
    @Test
    public void valuesStayEmptyWhileTheCheckHasNotPassedAndTheListenerHearsEvents() {
        // the check gate is closed (no native library), so the native getter is never reached
        assertEquals("", ConfigHelper.loadConfig());
        assertEquals("", ConfigHelper.getConfigValue("channel"));
        AtomicInteger heard = new AtomicInteger();
        ConfigHelper.notifyListener();
        ConfigHelper.setListener(heard::incrementAndGet);
        ConfigHelper.notifyListener();
        assertEquals(1, heard.get());
        ConfigHelper.setListener(null);
    }
}
