/*
 * Checks that AuthDialogActivity is declared in the manifest and behaves as a modal notice: back
 * and touches leave it open, and only the confirm view finishes it.
 */
package com.app.auth;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;

import com.yh.xxpsd.mig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuthDialogActivityTest {
    @Test
    public void confirmClosesTheNoticeWhileBackAndTouchesAreIgnored() {
        AuthDialogActivity notice = Robolectric.buildActivity(AuthDialogActivity.class).setup().get();
        // A non-null resolve means the manifest declares the activity, which startActivity needs.
        assertNotNull(notice.getPackageManager().resolveActivity(new Intent(notice, AuthDialogActivity.class), 0));
        notice.onBackPressed();
        // A false return means the touch was not consumed, and the screen stays open.
        assertFalse(notice.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertFalse(notice.isFinishing());
        notice.findViewById(R.id.vivo_auth_confirm).performClick();
        assertTrue(notice.isFinishing());
    }
}
