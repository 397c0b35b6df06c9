// Stand-in for the ad SDK's touch-recording relative layout (com.miui.zeus.mimo.sdk, not in this
// project): keeps where the last tap went down and up, handed on as the click info of ad tracking.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import AdContainer.sdk.core.ads.internal.tracking.ViewEventInfo;

public class EventRecordRelativeLayout extends RelativeLayout {
    private final ViewEventInfo eventInfo = new ViewEventInfo();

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
    public boolean dispatchTouchEvent(MotionEvent event) {
        record(this, event, eventInfo);
        return super.dispatchTouchEvent(event);
    }

    public ViewEventInfo getViewEventInfo() {
        return eventInfo;
    }

    static void record(View view, MotionEvent event, ViewEventInfo info) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            info.typeA = (int) event.getX();
            info.typeB = (int) event.getY();
            info.typeE = (int) event.getRawX();
            info.typeF = (int) event.getRawY();
            info.typeG = view.getWidth();
            info.typeH = view.getHeight();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            info.typeC = (int) event.getX();
            info.typeD = (int) event.getY();
        }
    }
}
