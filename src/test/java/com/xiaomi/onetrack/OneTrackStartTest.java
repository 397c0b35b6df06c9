/*
 * Checks under Robolectric that starting the app brings the tracking pipeline up. It polls the
 * shadow application's registered broadcast receivers until ActionReceiver appears, then asserts
 * that the upload, report and action receivers are among them. It then hands the connectivity
 * receiver an empty intent and expects messages 1 and 2 to be queued on that receiver's handler.
 */
package com.xiaomi.onetrack;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;

import com.xiaomi.onetrack.core.ActionReceiver;
import com.xiaomi.onetrack.database.ConnectivityReceiver;
import com.xiaomi.onetrack.database.UploadTriggerReceiver;
import com.xiaomi.onetrack.scheduler.ReportReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.util.HashMap;
import java.util.Map;

/** The app's start, in a sandbox of its own so that OneTrack is created by this test's Application. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.xiaomi.onetrack")
public class OneTrackStartTest {

    /**
     * Collects the registered receivers keyed by concrete class, polling every 100 ms for at most
     * 50 rounds (about 5 s). A later receiver of the same class replaces an earlier one in the
     * map. The map is returned even if ActionReceiver never showed up, so the caller's assertion
     * is what fails.
     */
    private static Map<Class<?>, BroadcastReceiver> registeredReceivers(Application app) throws InterruptedException {
        Map<Class<?>, BroadcastReceiver> found = new HashMap<>();
        // ActionReceiver is registered from the task thread: wait for it
        for (int i = 0; i < 50 && !found.containsKey(ActionReceiver.class); i++) {
            Thread.sleep(100);
            for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
                found.put(wrapper.getBroadcastReceiver().getClass(), wrapper.getBroadcastReceiver());
            }
        }
        return found;
    }

    @Test
    public void appStartSetsPipelineGoingAndNetworkChangeSchedulesUploads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertNotNull(OneTrack.getInstance());
        Map<Class<?>, BroadcastReceiver> receivers = registeredReceivers(app);
        assertTrue(receivers.containsKey(UploadTriggerReceiver.class));
        assertTrue(receivers.containsKey(ReportReceiver.class));
        assertTrue(receivers.containsKey(ActionReceiver.class));
        ConnectivityReceiver connectivity = (ConnectivityReceiver) receivers.get(ConnectivityReceiver.class);
        // Message 2 must not be queued before the broadcast, so the later check shows that
        // onReceive queued it.
        assertFalse(connectivity.handler.hasMessages(2));

        connectivity.onReceive(app, new Intent());
        // Polls up to 50 times at 100 ms for message 2, because it may be posted from another
        // thread; message 1 is then checked without a wait of its own.
        for (int i = 0; i < 50 && !connectivity.handler.hasMessages(2); i++) {
            Thread.sleep(100);
        }
        // network up: the slower levels wait their intervals (15 s and 15 min) on the upload handler
        assertTrue(connectivity.handler.hasMessages(1));
        assertTrue(connectivity.handler.hasMessages(2));
    }

}
