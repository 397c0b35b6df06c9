/*
 * Draws one stroked rectangle around a centred white-text TextView. The constructor builds the
 * button, inset 8 dp on every side so the outline has room. onDraw paints the outline with
 * ripplePaint, and setRipplesColor changes that paint's colour and redraws.
 */
package com.app.ripple;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A button with a ring of ripples drawn around it (the native splash's call to action). */
public class RippleLoadingView extends FrameLayout {
    public final TextView buttonView;
    public final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RippleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default, so without this the outline would never be painted.
        setWillNotDraw(false);
        ripplePaint.setStyle(Paint.Style.STROKE);
        ripplePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        buttonView = new TextView(context);
        buttonView.setGravity(Gravity.CENTER);
        buttonView.setTextColor(0xFFFFFFFF);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        int inset = (int) (8 * getResources().getDisplayMetrics().density);
        params.setMargins(inset, inset, inset, inset);
        addView(buttonView, params);
    }

    public TextView getButtonView() {
        return buttonView;
    }

    public void setButtonColor(int color) {
        buttonView.setBackgroundColor(color);
    }

    public void setRipplesColor(int color) {
        ripplePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moving each edge in by half the stroke keeps the whole stroke inside the view. A 4 dp
        // stroke at density 2 is 8 px wide, so the rectangle runs from 4 px to width minus 4 px.
        float half = ripplePaint.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, ripplePaint);
    }
}
