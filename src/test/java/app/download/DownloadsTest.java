package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.app.filereceiver.FileActionReceiver;
import com.selnobex.WebViewActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;

import app.launcher.ActivityLauncher;
import app.launcher.AppGlobals;
import app.message.DownloadTask.HashProvider.notification.DownloadNotifier;
import download.receiver.DownloadReceiver;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    @Test
    public void theStartRegistersTheDownloadReceiversButNoPackageBroadcastReachesThem() {
        Application app = RuntimeEnvironment.getApplication();
        // the registry is process-wide: start this application afresh
        DownloadListenerRegistry.instance = null;
        app.onCreate();
        DownloadListenerRegistry registry = DownloadListenerRegistry.getInstance();
        assertTrue(registry.registered);
        boolean found = false;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            found |= wrapper.getBroadcastReceiver() instanceof DownloadReceiver;
        }
        assertTrue(found);

        // the package watch listens for an action and a scheme with hidden names: no package broadcast
        // reaches it, so an installed package stays on the list of those waiting for their install
        DownloadListenerRegistry.installingApps.put("com.example.game", "com.example.game");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(AppGlobals.handler.getLooper()).idle();
        assertTrue(DownloadListenerRegistry.installingApps.containsKey("com.example.game"));
    }

    @Test
    public void theNotificationShowsProgressAndClears() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        DownloadNotifier.instance = null;
        DownloadNotifier notifications = DownloadNotifier.getInstance(app);
        // the manager's service name is a hidden string: the test hands the manager in
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.notificationManager = manager;

        notifications.show("Game", "Downloading", "item1", 0, 2);
        int id = notifications.toNotificationId("item1");
        Notification shown = shadowOf(manager).getNotification(id);
        assertNotNull(shown);
        assertEquals(com.yh.xxpsd.mig.R.drawable.ic_notification, shown.getSmallIcon().getResId());

        // a second download's notification does not take the first one's place
        notifications.show("Other", "Downloading", "item2", 0, 2);
        notifications.updateProgress(40, "item1");
        assertEquals("Game", shadowOf(manager).getNotification(id).extras.getString(Notification.EXTRA_TITLE));

        File file = new File(app.getFilesDir(), "item1.apk");
        new FileOutputStream(file).close();
        notifications.markComplete(file, "item1");
        assertEquals(file, notifications.getFile("item1"));

        // a tap opens the file through the app's file provider
        Intent tap = new Intent(app, FileActionReceiver.class).putExtra("", "item1");
        new FileActionReceiver().onReceive(app, tap);
        Intent view = shadowOf((Application) app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertEquals(app.getPackageName() + ".fileprovider", view.getData().getAuthority());

        assertNull(shadowOf(manager).getNotification(id));
        assertFalse(notifications.notificationIds.containsKey("item1"));
        assertNull(notifications.getFile("item1"));
    }

    @Test
    public void aWebUrlOpensTheInAppPageWhichGetsNoAddressAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(ActivityLauncher.openUrl("https://example.test/landing", false, 1));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity2.class.getName(), started.getComponent().getClassName());
        // the address, the offline flag and the page type go under hidden names, here one name, the type last:
        // the page finds no address, loads nothing and closes
        WebViewActivity2 page = Robolectric.buildActivity(WebViewActivity2.class, started).setup().get();
        assertNull(shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(page.isFinishing());
    }
}
