/*
 * Checks TipActivity as a small message screen: it shows the text passed in its intent, and closes
 * either on its close view or on a touch outside its window.
 */
package com.pelvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.yh.xxpsd.mig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TipActivityTest {

    /**
     * Builds a fully set up screen whose intent carries the message Saved.
     */
    private static TipActivity open() {
        // the message extra's name is a hidden string: "" here
        return Robolectric.buildActivity(TipActivity.class, new Intent().putExtra("", "Saved")).setup().get();
    }

    @Test
    public void showsTheMessageAndItsCloseViewFinishes() {
        TipActivity tip = open();
        assertEquals("Saved", ((TextView) tip.findViewById(R.id.t1y)).getText().toString());
        tip.findViewById(R.id.w5c).performClick();
        assertTrue(tip.isFinishing());
    }

    @Test
    public void aTouchOutsideFinishes() {
        TipActivity tip = open();
        // ACTION_OUTSIDE reports a touch beyond the window's bounds, which finishes the screen.
        tip.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertTrue(tip.isFinishing());
    }
}
