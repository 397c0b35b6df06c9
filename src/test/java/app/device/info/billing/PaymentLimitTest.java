/*
 * Tests HttpResponse's payment limit per age tier. checkLimit(amount) returns true when a payment
 * is refused, and a refusal shows a tip dialog with the allowance left. Each check depends on the
 * stored age and on dailyCount, the amount already counted. resetIfNewMonth zeroes that count when
 * the stored time lies in an earlier month.
 */
package app.device.info.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.yh.xxpsd.mig.GameActivity;
import com.yh.xxpsd.mig.R;

import app.cache.core.common.util.PrefsStore;

/** The payment limit for minors, with the host screen started (the device module keeps the current Activity). */
@RunWith(RobolectricTestRunner.class)
public class PaymentLimitTest {
    /**
     * Rebuilt before each test by startHost.
     */
    private HttpResponse limit;

    @Before
    public void startHost() {
        Robolectric.buildActivity(GameActivity.class).setup();
        limit = new HttpResponse();
        limit.init("pay_limit_test");
    }

    // The age tier is stored by real-name registration; its keys are hidden ("") in this build.
    private void ageTier(int age) {
        PrefsStore.putString("", "" + age);
        // Setting tier to −1 after storing the age makes the next check use the new age rather
        // than a tier worked out before.
        limit.tier = -1;
    }

    @Test
    public void limitsFollowTheAgeTierAndARefusalShowsItsTip() {
        ageTier(7);
        // At age 7 even 100 is refused.
        assertTrue(limit.checkLimit(100));
        ageTier(12);
        // At 12, a single payment of 5000 passes when nothing has been counted yet.
        assertFalse(limit.checkLimit(5000));
        limit.dailyCount = 16000;
        // With 16000 already counted at 12, 4001 is refused and the tip shows 40.0 as the
        // allowance left.
        assertTrue(limit.checkLimit(4001));
        // the tip's words are hidden; the amount still allowed (yuan) shows between them
        ShadowLooper.idleMainLooper();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals("40.0", ((TextView) tip.findViewById(R.id.tv_content)).getText().toString());
        ageTier(17);
        limit.dailyCount = 0;
        assertFalse(limit.checkLimit(10000));
        // At 17 the single-payment bound is exactly 10000: 10000 passes and 10001 is refused.
        assertTrue(limit.checkLimit(10001));
        limit.dailyCount = 35000;
        // With 35000 counted at 17, 5001 is refused.
        assertTrue(limit.checkLimit(5001));
        ageTier(18);
        // At 18, 100000 passes.
        assertFalse(limit.checkLimit(100000));
    }

    @Test
    public void monthlyCountResetsInTheSameMonthOfALaterYear() {
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        // Clears the preferences and stores one timestamp exactly one year back, so the month
        // matches but the year does not.
        limit.prefs.edit().clear().putLong("", lastYear.getTimeInMillis()).commit();
        limit.dailyCount = 15000;
        // A later year in the same calendar month must still count as a new month, taking the
        // count from 15000 to 0.
        limit.resetIfNewMonth();
        assertEquals(0, limit.getDailyCount());
    }
}
