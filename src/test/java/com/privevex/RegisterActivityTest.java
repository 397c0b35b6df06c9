/*
 * Exercises RegisterActivity's form of five fields, an agreement checkbox, a submit view, a back
 * view and a text with two links. A valid submission shows a dialog, and after three seconds of
 * looper time the account is recorded in the registered_accounts preferences and the screen
 * finishes; a repeated account is refused with a toast. Invalid input never gets that far, the
 * password confirmation is checked only after typing pauses, and an unticked agreement raises a
 * dialog before submitting or leaving. BaseActivity.counter is cleared before each test so static
 * state does not carry over.
 */
package com.privevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;

import com.selnobex.WebViewActivity2;
import com.yh.xxpsd.mig.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Set;

import app.report.net.core.BaseActivity;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private RegisterActivity activity;

    @Before
    public void setUp() {
        BaseActivity.counter = null;
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    /**
     * Arguments follow the form's order: account, password, confirmation, code, then ID number.
     */
    private void fill(String account, String password, String confirm, String code, String idNumber) {
        set(R.id.tij, account);
        set(R.id.f7v, password);
        set(R.id.hn3, confirm);
        set(R.id.xgu, code);
        set(R.id.hw7, idNumber);
    }

    private void set(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void submit() {
        activity.findViewById(R.id.tv_realname_register).performClick();
    }

    /**
     * Returns null until any account has been recorded.
     */
    private Set<String> recordedAccounts() {
        return activity.getSharedPreferences("registered_accounts", Context.MODE_PRIVATE)
                .getStringSet("accounts", null);
    }

    @Test
    public void registrationHandsTheFormToTheServiceRecordsTheAccountAndFinishes() {
        // The activity is declared in the manifest and shows no action bar.
        assertNotNull(activity.getPackageManager().resolveActivity(new Intent(activity, RegisterActivity.class), 0));
        assertNull(activity.getActionBar());
        fill("player1", "secret", "secret", "1234", "110101199003074512");
        activity.agreeCheckBox.setChecked(true);
        submit();
        assertNotNull(ShadowDialog.getLatestDialog());
        // Three seconds of looper time let the delayed registration complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.isFinishing());
        assertTrue(recordedAccounts().contains("player1"));

        // the same account again: the service refuses it, the error shows and the screen stays
        RegisterActivity second = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Reassigning the field makes fill and submit act on the second screen.
        activity = second;
        fill("player1", "other", "other", "1234", "110101199003074512");
        second.agreeCheckBox.setChecked(true);
        submit();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(second.isFinishing());
        // Only the end of the toast is compared, since the service's message follows other text.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("account already registered: player1"));
    }

    @Test
    public void anEmptyFieldOrUnequalPasswordsStopTheSubmission() {
        // Each bad input is stopped before any dialog appears: an empty account here, then unequal
        // passwords, then an empty code, with the agreement still ticked throughout.
        fill("", "secret", "secret", "1234", "110101199003074512");
        activity.agreeCheckBox.setChecked(true);
        submit();
        assertNull(ShadowDialog.getLatestDialog());
        fill("player2", "secret", "different", "1234", "110101199003074512");
        submit();
        assertNull(ShadowDialog.getLatestDialog());
        fill("player2", "secret", "secret", "", "110101199003074512");
        submit();
        assertNull(ShadowDialog.getLatestDialog());
        // Five seconds pass with nothing recorded, so none of the three attempts reached the
        // service.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(recordedAccounts());
    }

    @Test
    public void unequalConfirmationIsPointedOutAfterTheUserStopsTyping() {
        set(R.id.f7v, "secret");
        set(R.id.hn3, "secre");
        // The mismatch is corrected within two seconds, and four more seconds bring no toast, so
        // an edit resets the wait before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        set(R.id.hn3, "secret");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(0, ShadowToast.shownToastCount());
        set(R.id.hn3, "secrets");
        // A mismatch left in place for four seconds shows the register_password_check toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(activity.getString(R.string.register_password_check), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submittingWithoutTheAgreementAsksFirstThenRegistersWithoutLeaving() {
        fill("player3", "secret", "secret", "1234", "110101199003074512");
        submit();
        // Submitting with the agreement unticked shows this dialog instead of registering.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(ask);
        // the buttons' labels are hidden strings: empty, the dialog hides its buttons, and it cannot be
        // cancelled, so a user is left with it; the test presses the hidden agree button itself
        assertEquals(View.GONE, ask.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        assertEquals(View.GONE, ask.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        // Pressing agree ticks the checkbox and goes on with registration without another submit.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.agreeCheckBox.isChecked());
        // Right after agreeing the screen is still open; it finishes only once the three-second
        // registration completes.
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(recordedAccounts().contains("player3"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksForTheAgreementUnlessTicked() {
        // With the agreement unticked, back raises the dialog and stays; once it is ticked, back
        // finishes.
        activity.backButton.performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(activity.isFinishing());
        activity.agreeCheckBox.setChecked(true);
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheirPages() {
        Application app = RuntimeEnvironment.getApplication();
        Spanned text = (Spanned) activity.agreementText.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // The agreement link is the one starting at character 6, so the test does not depend on
        // the order getSpans returns: a start of 6 picks index 0, otherwise 1.
        int agreementLink = text.getSpanStart(links[0]) == 6 ? 0 : 1;
        links[agreementLink].onClick(activity.agreementText);
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        links[1 - agreementLink].onClick(activity.agreementText);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity2.class.getName(), agreement.getComponent().getClassName());
        assertEquals(WebViewActivity2.class.getName(), privacy.getComponent().getClassName());
    }
}
