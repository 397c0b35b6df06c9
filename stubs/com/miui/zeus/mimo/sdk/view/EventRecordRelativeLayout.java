// Stand-in for the MiMo ad SDK's EventRecordRelativeLayout (a closed ad SDK): a RelativeLayout that records the last tap.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class EventRecordRelativeLayout extends RelativeLayout {
    public MotionEvent lastEvent;

    public EventRecordRelativeLayout(Context context) {
        super(context);
    }

    public EventRecordRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventRecordRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
