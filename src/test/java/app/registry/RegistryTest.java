/*
 * Checks that ComponentRegistry's static downloadTask and registryModule are the same instances
 * ComponentBindings.binderQueue holds under their classes. It also checks that AppVersionTracker
 * counts a stored version of −1 as changed, then reads the test package's versionCode and
 * versionName.
 */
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
import app.registry.version.AppVersionTracker;

@RunWith(RobolectricTestRunner.class)
public class RegistryTest {
    @Test
    public void eachComponentIsBoundOnceAndFoundThroughTheRegistry() {
        assertNotNull(ComponentRegistry.downloadTask);
        // assertSame: the registry and the binder queue must share one instance, not hold two
        // equal ones.
        assertSame(ComponentRegistry.downloadTask, ComponentBindings.binderQueue.get(DownloadTask.class));
        assertSame(ComponentRegistry.registryModule, ComponentBindings.binderQueue.get(RegistryModule.class));
    }

    @Test
    public void theVersionCheckReadsThePackageAndCountsAFreshInstallAsChanged() {
        Application app = RuntimeEnvironment.getApplication();
        // A stored code of −1 stands for no version saved yet, as after a fresh install.
        AppVersionTracker.versionCode = -1;
        assertTrue(AppVersionTracker.isVersionChanged(app));
        AppVersionTracker.save(app);
        // Expects the version code 1 and name "1.0" of the test application's package.
        assertEquals(1L, AppVersionTracker.getVersionCode(app));
        assertEquals("1.0", AppVersionTracker.versionName);
    }
}
