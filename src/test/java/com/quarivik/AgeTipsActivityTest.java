/*
 * Drives AgeTipsActivity's buttons and checks what LaunchHelper.openPage and the PopupCallback
 * see. setUp clears LaunchHelper's singleton and builds a GameActivity host, so each test starts
 * with no shown mark. open() asks LaunchHelper for the page and builds the screen from the intent
 * it started. Confirming marks the screen shown, so the next openPage starts no screen and calls
 * onCancel; closing or declining clears the mark and also calls onCancel.
 */
package com.quarivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.yh.xxpsd.mig.GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.sdk.core.internal.agreement.AgreementManager;
import app.ui.LaunchHelper;
import app.ui.PopupCallback;

/**
 * The screen's own onCreate stops at its hidden text colours (Color.parseColor of a hidden string, README),
 * so its buttons are driven on the screen that LaunchHelper starts, before it is drawn.
 */
@RunWith(RobolectricTestRunner.class)
public class AgeTipsActivityTest {
    /**
     * Records the callback calls in order, so the asserts check both which callback ran and how
     * many times.
     */
    private final StringBuilder told = new StringBuilder();
    private final PopupCallback caller = new PopupCallback() {
        @Override
        public void onConfirm() {
            told.append("confirm ");
        }

        @Override
        public void onCancel() {
            told.append("cancel ");
        }
    };
    private GameActivity host;

    @Before
    public void setUp() {
        // Clearing the singleton drops any shown mark left behind by an earlier test.
        LaunchHelper.instance = null;
        host = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Takes away any activity the host started during setup, so open() reads only the screen
        // that openPage started.
        Shadows.shadowOf(host).getNextStartedActivity();
    }

    private AgeTipsActivity open() {
        LaunchHelper.openPage(host, 0, caller);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        // The screen is only built, never created, and clicks are sent to it directly.
        return Robolectric.buildActivity(AgeTipsActivity.class, intent).get();
    }

    private static View button(AgeTipsActivity tips, int tag) {
        // A bare view whose only setting is its tag, which chooses the action: tag 2 confirms, and
        // tags 1 and 3 end in cancel in the tests below.
        View view = new View(tips);
        view.setTag(tag);
        return view;
    }

    @Test
    public void agreeMarksTheScreenShownAndTheNextStartGoesStraightOn() {
        AgeTipsActivity tips = open();
        tips.onClick(button(tips, 2));
        assertEquals("confirm ", told.toString());
        assertTrue(tips.isFinishing());

        LaunchHelper.openPage(host, 0, caller);
        // With the mark set, openPage starts no screen and calls the callback's onCancel at once.
        assertNull(Shadows.shadowOf(host).getNextStartedActivity());
        assertEquals("confirm cancel ", told.toString());
    }

    @Test
    public void closeAndDeclineWithoutConfirmClearTheMarkAndTellTheCaller() {
        // flag is set before each open, 1 before the close and 4 before the decline; both paths
        // report cancel.
        AgreementManager.getCurrent().flag = 1;
        AgeTipsActivity tips = open();
        // Sets the shown mark by hand so the test can see the close clear it.
        LaunchHelper.getInstance(host).markShown();
        tips.onClick(button(tips, 1));
        assertEquals("cancel ", told.toString());
        assertTrue(tips.isFinishing());
        assertFalse(LaunchHelper.getInstance(host).isShown());

        AgreementManager.getCurrent().flag = 4;
        tips = open();
        tips.onClick(button(tips, 3));
        assertEquals("cancel cancel ", told.toString());
        assertTrue(tips.isFinishing());
    }
}
