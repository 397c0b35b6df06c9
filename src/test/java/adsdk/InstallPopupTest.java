package adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.activate.ActivatePopupStyleType;
import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewA;
import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewB;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import adsdk.core.internal.module.impl.manager.HostRule;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import AdContainer.NativeAd2.core.ads.sdk.popup.style.StyleBPopup;
import adsdk.core.internal.module.impl.manager.RuleStore;
import adsdk.internal.impl.core.common.popup.AdScheduler;
import adsdk.internal.impl.core.common.popup.PendingPopupAd;
import adsdk.internal.impl.core.common.popup.ActivatePopupManager;

/** From the start: ad apps are downloaded, then installed; their style's popup offers to open each in turn on the resumed Activity. And the rule store. */
@RunWith(RobolectricTestRunner.class)
public class InstallPopupTest {
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    @Test
    public void installedAdAppsGetTheirStylesPopupInTurn() throws Exception {
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        host.windowFocusChanged(true);
        ActivatePopupManager loop = ActivatePopupManager.getInstance();
        for (String app : new String[]{"com.example.a", "com.example.c", "com.example.b"}) {
            BaseAdInfo info = new BaseAdInfo();
            info.packageName = app;
            info.iconUrl = app + ".png";
            info.popupActivate = true;
            info.popStyle = app.endsWith("b") ? "B" : "A";
            info.popScene = 1;
            info.popExposedTime = 1000;
            info.installCacheTime = 60000;
            info.downloadStartTime = System.currentTimeMillis();
            loop.putAdInfo(info); // the ad SDK's download hands the ad in
            if (!app.endsWith("c")) { // c is not installed when its turn comes
                PackageInfo installed = new PackageInfo();
                installed.packageName = app;
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
            }
            RuntimeEnvironment.getApplication().sendBroadcast(
                    new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + app)));
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5); // the queue goes by install time
        }

        await(() -> loop.dialog != null);
        Dialog popupA = ((AdContainer.NativeAd2.sdk.core.ui.activate.dialog.StyleAPopup) loop.dialog).dialog;
        assertTrue(popupA.isShowing());
        ActivatePopupStyleViewA viewA =
                (ActivatePopupStyleViewA) ((ViewGroup) popupA.findViewById(android.R.id.content)).getChildAt(0);
        viewA.cancelButton.performClick(); // the loop closes the popup
        assertFalse(popupA.isShowing());
        viewA.openButton.performClick(); // the loop checks the app's signature (no key here: reported)
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.endsWith(" com.example.a")));

        // Next comes b (c, not installed, is dropped without a popup). Style B looks its window manager up by
        // a hidden service name, so its popup never goes up and the loop stays on it.
        await(() -> loop.dialog instanceof StyleBPopup);
        StyleBPopup popupB = (StyleBPopup) loop.dialog;
        assertEquals("com.example.b.png", ((ActivatePopupStyleViewB) popupB.adData.view).imageUrl);
        assertFalse(popupB.adData.attached);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("com.example.b", AdScheduler.peekAd().getPackage());
        assertEquals(1, AdScheduler.QUEUE.size());
        assertTrue(loop.running);
        AdScheduler.removeAd(AdScheduler.peekAd()); // let the stalled loop end for the other tests
        loop.running = false;
    }

    @Test
    public void popupOfAnUnknownStyleDoesNotStallTheQueue() {
        PendingPopupAd ad = new PendingPopupAd();
        AdScheduler.submitAds(java.util.Collections.singletonList(ad), false);
        ActivatePopupManager.getInstance().running = true;
        ActivatePopupManager.getInstance().openAdDialog(ad, ActivatePopupStyleType.typeOf("unknown"), System.currentTimeMillis());
        assertFalse(ActivatePopupManager.getInstance().running);
        assertTrue(AdScheduler.isEmpty());
    }

    @Test
    public void theRuleStoreCountsSavedRulesButCannotReadThemBack() {
        HostRule first = new HostRule();
        HostRule second = new HostRule();
        second.id = 2;
        RuleStore.saveRules(java.util.Arrays.asList(first, second), true);
        assertEquals(2, RuleStore.count());
        // the list and its count are kept under hidden names, here one name: the count replaces the list
        assertThrows(ClassCastException.class, RuleStore::getRules);
        RuleStore.clear();
        assertTrue(RuleStore.isRulesEmpty());
        assertNull(RuleStore.getRules());
    }
}
