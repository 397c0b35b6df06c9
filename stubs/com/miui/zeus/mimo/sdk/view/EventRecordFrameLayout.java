// Stand-in for the MiMo ad SDK's EventRecordFrameLayout (a closed ad SDK): a FrameLayout that records the last tap.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class EventRecordFrameLayout extends FrameLayout {
    public MotionEvent lastEvent;

    public EventRecordFrameLayout(Context context) {
        super(context);
    }

    public EventRecordFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        lastEvent = MotionEvent.obtain(ev);
        return super.onInterceptTouchEvent(ev);
    }

    public MotionEvent getViewEventInfo() {
        return lastEvent;
    }
}
