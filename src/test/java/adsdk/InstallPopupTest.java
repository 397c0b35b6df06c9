package adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.miui.zeus.mimo.sdk.activate.ActivatePopupStyleType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import adsdk.core.internal.module.impl.manager.HostRule;
import adsdk.core.internal.module.impl.manager.HostRuleParser;
import adsdk.internal.impl.core.common.popup.AdScheduler;
import adsdk.internal.impl.core.common.popup.BaseAdView;
import adsdk.internal.impl.core.common.popup.HttpResponse;

/** From the start: an ad's app is downloaded, then installed; the popup offers to open it on the resumed Activity. And the rule store. */
@RunWith(RobolectricTestRunner.class)
public class InstallPopupTest {
    AlertDialog awaitDialog() throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                return dialog;
            }
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void installedAdAppGetsTheOpenPopup() throws Exception {
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        host.windowFocusChanged(true);

        BaseAdInfo info = new BaseAdInfo();
        info.packageName = "com.example.game";
        info.popupActivate = true;
        info.popStyle = "A";
        info.popScene = 1;
        info.installCacheTime = 60000;
        info.downloadStartTime = System.currentTimeMillis();
        HttpResponse.getInstance().putAdInfo(info); // the ad SDK's download hands the ad in

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.game";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));

        AlertDialog dialog = awaitDialog();
        assertNotNull(dialog);
        assertTrue(shadowOf(dialog).getMessage().toString().contains("com.example.game"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(HttpResponse.getInstance().running);
        assertTrue(AdScheduler.isEmpty());
    }

    @Test
    public void popupOfAnUnknownStyleDoesNotStallTheQueue() {
        BaseAdView ad = new BaseAdView();
        AdScheduler.submitAds(java.util.Collections.singletonList(ad), false);
        HttpResponse.getInstance().running = true;
        HttpResponse.getInstance().openAdDialog(ad, ActivatePopupStyleType.typeOf("unknown"), System.currentTimeMillis());
        assertFalse(HttpResponse.getInstance().running);
        assertTrue(AdScheduler.isEmpty());
    }

    @Test
    public void theRuleStoreCountsSavedRulesButCannotReadThemBack() {
        HostRule first = new HostRule();
        HostRule second = new HostRule();
        second.id = 2;
        HostRuleParser.saveRules(java.util.Arrays.asList(first, second), true);
        assertEquals(2, HostRuleParser.count());
        // the list and its count are kept under hidden names, here one name: the count replaces the list
        assertThrows(ClassCastException.class, HostRuleParser::getRules);
        HostRuleParser.clear();
        assertTrue(HostRuleParser.isRulesEmpty());
        assertNull(HostRuleParser.getRules());
    }
}
