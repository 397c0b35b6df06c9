/*
 * Derives one side of a FrameLayout from the other through ratio. By default the height follows
 * the incoming width, and when screenOrientation is 1 the width follows the incoming height. Both
 * setters request a layout so the next measure pass uses the new value.
 */
package com.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The media area of a native template: as high as its width over the ratio (portrait, orientation 1: as wide as its height over it). */
public class AdMediaView extends FrameLayout {
    public float ratio;
    public int screenOrientation;

    public AdMediaView(Context context) {
        super(context);
    }

    public AdMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A ratio of zero or below leaves both specs as given, which also avoids dividing by zero.
        // For example, a 1080 px width with ratio 1.78 gives an exact height of 606 px, since
        // 606.7 is truncated.
        if (ratio > 0) {
            if (screenOrientation == 1) {
                int height = MeasureSpec.getSize(heightMeasureSpec);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (height / ratio), MeasureSpec.EXACTLY);
            } else {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
