// Stand-in for the ad SDK's touch-recording frame layout (com.miui.zeus.mimo.sdk, not in this project):
// keeps where the last tap went down and up, handed on as the click info of ad tracking.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import AdContainer.sdk.core.ads.internal.tracking.ViewEventInfo;

public class EventRecordFrameLayout extends FrameLayout {
    private final ViewEventInfo eventInfo = new ViewEventInfo();

    public EventRecordFrameLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        EventRecordRelativeLayout.record(this, event, eventInfo);
        return super.dispatchTouchEvent(event);
    }

    public ViewEventInfo getViewEventInfo() {
        return eventInfo;
    }
}
