/*
 * Covers the consent UI around GameActivity: the privacy dialog PrivicyHelper shows on start, what
 * its enter and exit buttons store or do, its two agreement links, the TipHelper dialog and the
 * FloatButton overlay. Acceptance is stored in PreferenceStore as a flag plus a version code, and
 * the dialog comes back when the stored code is older. Dialogs are found through ShadowDialog,
 * which keeps the latest shown dialog until reset.
 */
package com.galdavik.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnobex.WebViewActivity2;
import com.yh.xxpsd.mig.GameActivity;
import com.yh.xxpsd.mig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.ui.LaunchHelper;
import platform.ui.util.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {

    /** The first screen was agreed to before: the start goes straight on to the privacy dialog. */
    private static ActivityController<GameActivity> start() {
        // Clearing and then marking the LaunchHelper makes the first screen count as already seen;
        // setup then drives the activity to resumed.
        LaunchHelper.instance = null;
        LaunchHelper.getInstance(RuntimeEnvironment.getApplication()).markShown();
        return Robolectric.buildActivity(GameActivity.class).setup();
    }

    private static TextView view(Dialog dialog, int id) {
        return (TextView) dialog.findViewById(id);
    }

    @Test
    public void firstStartShowsThePrivacyDialogAndEnterLetsTheStartGoOn() {
        ActivityController<GameActivity> controller = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());

        // Enter hides the dialog and stores the flag as true and the version code as 1.
        view(dialog, R.id.btn_enter).performClick();
        assertFalse(dialog.isShowing());
        GameActivity host = controller.get();
        assertEquals(true, PreferenceStore.bound(host, "privacy_accepted", false));
        assertEquals(1L, PreferenceStore.bound(host, "privacy_version_code", 0L));

        // accepted for this version: the next start goes on without a dialog
        ShadowDialog.reset();
        // With the dialog record reset, a null latest dialog below proves check showed none.
        final boolean[] confirmed = {false};
        new PrivicyHelper(host).setConfirmClickListener(new PrivicyHelper.OnSweetClickListener() {
            @Override
            public void onClick() {
                confirmed[0] = true;
            }
        }).check();
        // With a current acceptance, check calls the confirm listener directly instead of showing
        // a dialog.
        assertTrue(confirmed[0]);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anUpdateAsksAgainAndExitLeaves() {
        // The activity is built without setup, so only the explicit check below can show a dialog.
        GameActivity host = Robolectric.buildActivity(GameActivity.class).get();
        PreferenceStore.binderQueue(host, "privacy_accepted", true);
        // A stored code of 0 is older than the 1 written on acceptance, so check asks again.
        PreferenceStore.binderQueue(host, "privacy_version_code", 0L);
        new PrivicyHelper(host).check();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        view(dialog, R.id.btn_exit).performClick();
        assertFalse(dialog.isShowing());
        // Exit closes the dialog and finishes the host.
        assertTrue(host.isFinishing());
    }

    @Test
    public void theLinksOpenTheAgreementPages() {
        GameActivity host = start().get();
        TextView tips = view(ShadowDialog.getLatestDialog(), R.id.tv_privacy_tips);
        SpannableString text = (SpannableString) tips.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The tips text holds exactly two clickable spans, one for each page.
        assertEquals(2, links.length);

        links[0].onClick(tips);
        links[1].onClick(tips);
        // Started intents are taken off in the order they were sent, matching the order the links
        // were clicked.
        Intent first = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        Intent second = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity2.class.getName(), first.getComponent().getClassName());
        assertEquals(WebViewActivity2.class.getName(), second.getComponent().getClassName());
    }

    @Test
    public void tipDialogShowsItsTextAndEnterConfirms() {
        GameActivity host = Robolectric.buildActivity(GameActivity.class).get();
        final boolean[] confirmed = {false};
        new TipHelper(host).setConfirmClickListener(new TipHelper.OnSweetClickListener() {
            @Override
            public void onClick() {
                confirmed[0] = true;
            }
        }).showTip("Title", "Message");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Title", view(dialog, R.id.mos_title).getText().toString());
        assertEquals("Message", view(dialog, R.id.mos_txtinfo).getText().toString());
        // The tip layout has no tv_OK view; it confirms through btn_enter.
        assertNull(dialog.findViewById(R.id.tv_OK));

        view(dialog, R.id.btn_enter).performClick();
        assertTrue(confirmed[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void floatButtonShowsClicksAndHides() {
        GameActivity host = start().get();
        // A framework layout and its icon id stand in as the button's layout and image view.
        FloatButton button = new FloatButton(host, android.R.layout.activity_list_item, android.R.id.icon);
        final int[] clicks = {0};
        button.setOnClickListener(v -> clicks[0]++);
        button.show(10, 20);
        ImageView image = button.getmImageView();
        // A parent on the root view shows the button was added to a window.
        assertNotNull(image.getRootView().getParent());

        long now = android.os.SystemClock.uptimeMillis();
        // A down and an up at the same point within one moment count as a click.
        image.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        image.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(1, clicks[0]);

        button.hide();
        // Idling the main looper runs any posted removal work before the detached check.
        ShadowLooper.idleMainLooper();
        assertNull(image.getRootView().getParent());
    }
}
