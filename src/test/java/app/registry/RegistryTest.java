package app.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.registry.app.DownloadTask;
import app.registry.app.RegistryModule;
import app.registry.version.HostRuleParser;

@RunWith(RobolectricTestRunner.class)
public class RegistryTest {
    @Test
    public void eachComponentIsBoundOnceAndFoundThroughTheRegistry() {
        assertNotNull(BaseAdView.downloadTask);
        assertSame(BaseAdView.downloadTask, ActivityHolder3.binderQueue.get(DownloadTask.class));
        assertSame(BaseAdView.registryModule, ActivityHolder3.binderQueue.get(RegistryModule.class));
    }

    @Test
    public void theVersionCheckReadsThePackageAndCountsAFreshInstallAsChanged() {
        Application app = RuntimeEnvironment.getApplication();
        HostRuleParser.versionCode = -1;
        assertTrue(HostRuleParser.isVersionChanged(app));
        HostRuleParser.save(app);
        assertEquals(1L, HostRuleParser.getVersionCode(app));
        assertEquals("1.0", HostRuleParser.versionName);
    }
}
