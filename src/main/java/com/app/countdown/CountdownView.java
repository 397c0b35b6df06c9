/*
 * Draws a filled circle with an arc that grows clockwise from the top, plus the remaining seconds
 * in the middle. A CountDownTimer ticking every 50 ms drives it. startCountDown sets the arc and
 * text from the remaining time, cancels any earlier timer and starts a new one. Each tick
 * recomputes sweepAngle and text and redraws; on finish the arc closes to a full ring and the
 * listener receives onFinish2. setTimeLength should come before startCountDown, because timeLength
 * is the total that both the arc and the timer divide by.
 */
package com.app.countdown;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.xxpsd.mig.R;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

public class CountdownView extends View {

    private static final String TAG = CountdownView.class.getSimpleName();

    // 默认数据
    private static final int DEFAULT_CIRCLE_COLOR = 0x50555555; // 默认圆圈的颜色
    private static final int DEFAULT_ARC_COLOR = 0xFF6ADBFE; // 默认弧线的颜色
    private static final float DEFAULT_STROKE_WIDTH = 5; // 默认弧线的宽度
    private static final int DEFAULT_TEXT_COLOR = Color.WHITE; // 默认文字的颜色
    private static final float DEFAULT_TEXT_SIZE = 50; // 默认文字的大小

    // 设置数据
    private int circleColor; // 圆圈的颜色
    private int arcColor; // 弧线的颜色
    private float strokeWidth; // 弧线的宽度
    private int textColor; // 文字的颜色
    private float textSize; // 文字的大小
    private String text; // 显示的文字
    private String defaultEndText = ""; // 默认结束文字

    // 画笔
    private Paint circlePaint; // 圆
    private Paint arcPaint; // 弧线
    private TextPaint textPaint; // 文字
    private StaticLayout textLayout; // 文字

    // 扫描区域的角度
    private float sweepAngle = 0;
    // 时间的长度,ms
    private long timeLength = 5000;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 属性顺序: 0 圆圈颜色, 1 弧线颜色, 2 弧线宽度, 3 文字, 4 文字颜色, 5 文字大小
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                new int[]{R.attr.elp, R.attr.n20, R.attr.u83, R.attr.rv9, R.attr.hve, R.attr.h00});

        // The indices are positions in the attribute array above, not attribute ids, and every
        // attribute left unset falls back to its default.
        circleColor = mTypedArray.getColor(0, DEFAULT_CIRCLE_COLOR);
        strokeWidth = mTypedArray.getDimension(2, DEFAULT_STROKE_WIDTH);
        arcColor = mTypedArray.getColor(1, DEFAULT_ARC_COLOR);
        text = mTypedArray.getString(3);
        // A missing text attribute becomes the empty end text, so initPaints measures a string
        // rather than null.
        if (null == text) {
            text = defaultEndText;
        }
        textSize = mTypedArray.getDimension(5, DEFAULT_TEXT_SIZE);
        textColor = mTypedArray.getColor(4, DEFAULT_TEXT_COLOR);
        mTypedArray.recycle();

        // 初始化画笔
        initPaints();
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        // 初始化圆盘的画笔
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);

        // 初始化文字的画笔
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // 初始化弧线的画笔
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        arcPaint.setColor(arcColor);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);

        //初始化多行文本
        int width = (int) textPaint.measureText(text);
        // The layout width is the measured width of the text, so the block does not wrap;
        // onMeasure sizes the view from this layout.
        textLayout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
    }

    @Override
    public void onDraw(Canvas canvas) {

        int mWidth = getMeasuredWidth();
        int mHeight = getMeasuredHeight();

        // The circle uses the shorter side so it fits; for example, 200x120 gives radius 60
        // centered at (100, 60).
        int length = Math.min(mWidth, mHeight);
        int centerX = mWidth / 2;
        int centerY = mHeight / 2;
        int radius = length / 2;
        canvas.drawCircle(centerX, centerY, radius, circlePaint);

        RectF mArcRect;

        // The arc bounds are a square of side 2*radius around the center, inset by half the stroke
        // so the stroke stays inside the circle; with 200x120 and stroke 5, it spans x 42.5 to
        // 157.5 and y 2.5 to 117.5.
        if (mWidth > mHeight) {
            mArcRect = new RectF(centerX - radius + strokeWidth / 2, 0 + strokeWidth / 2, centerX + radius - strokeWidth / 2, mHeight - strokeWidth / 2);
        } else {
            mArcRect = new RectF(0 + strokeWidth / 2, (centerY - radius + strokeWidth / 2), mWidth - strokeWidth / 2, centerY - strokeWidth / 2 + radius);
        }
        // A start angle of -90 puts the arc's start at the top, and a positive sweep draws
        // clockwise.
        canvas.drawArc(mArcRect, -90, sweepAngle, false, arcPaint);

        //绘制单行文本
        canvas.drawText(text, centerX, centerY - textPaint.descent() + (textPaint.getTextSize() / 2.0F), textPaint);

        //绘制多行文本
        canvas.translate(centerX, centerY - textLayout.getHeight() / 2);
        textLayout.draw(canvas);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any mode other than EXACTLY uses the text layout's size instead of the given size, so a
        // wrap_content view is only as large as its text.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        //如果当前的布局模式非精确模式，则
        if (widthMode != MeasureSpec.EXACTLY) {
            //获取多文本的大小,得到多文本的宽度和高度
            widthSize = textLayout.getWidth();
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            //获取多文本的大小,得到多文本的宽度和高度
            heightSize = textLayout.getHeight();
        }

        //设置宽和高
        setMeasuredDimension(widthSize, heightSize);
    }

    private CountdownListener listener;

    public interface CountdownListener {

        void onStart();

        void onFinish2();
    }

    public void setCountDownTimerListener(CountdownListener listener) {
        this.listener = listener;
    }

    public void setEndText(String text) {
        this.text = text;
        // The size drops to 35 only when the paint exists and the new text equals the value from
        // Base64DecryptUtils.decrypt; otherwise the size is unchanged.
        if (null != textPaint && !TextUtils.isEmpty(text) && text.equals(Base64DecryptUtils.decrypt(new byte[]{}, 114))) {
            textPaint.setTextSize(35);
        }
        invalidate();
    }

    public void setTimeLength(long timeLength) {
        this.timeLength = timeLength;
        // Shows whole seconds of the total before any timer runs; for example, 5500 ms shows 5.
        this.text = String.valueOf(timeLength / 1000);
        invalidate();
    }

    public CountDownTimer timer = null;

    public void startCountDown(long restCountDownTime) {

        // The listener hears onStart on every call, before the previous timer is cancelled and
        // even when no time remains.
        if (null != listener) {
            listener.onStart();
        }

        //停止之前的倒计时
        if (null != timer) {
            timer.cancel();
        }

        // With time left, the arc and text are set at once so the first frame is right before the
        // first tick. Otherwise both reset and restCountDownTime becomes 0, so the new timer runs
        // the whole timeLength.
        if (restCountDownTime > 0) {

            sweepAngle = (timeLength - restCountDownTime) / (float) timeLength * 360;

            long showTime = restCountDownTime / 1000;
            text = String.valueOf(showTime);

            // The shown seconds are replaced by another decrypted string when they equal a
            // decrypted value and at least 50 ms remain.
            if (text.equals(Base64DecryptUtils.decrypt(new byte[]{}, 216)) && restCountDownTime / 50 > 0) {
                text = HexDecryptUtils.decrypt(new byte[]{}, 66);
            }

            invalidate();
        } else {
            sweepAngle = 0;
            restCountDownTime = 0;
        }


        Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 225) + timeLength + Base64DecryptUtils.decrypt(new byte[]{}, 43) + restCountDownTime);
        // Runs for timeLength - restCountDownTime ms, ticking every 50 ms; for example, timeLength
        // 5000 with restCountDownTime 0 gives a 5000 ms run.
        timer = new CountDownTimer(timeLength - restCountDownTime, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For example, 5000 total with 3200 left gives 1800 / 5000 * 360 = 129.6 degrees
                // and text 3.
                sweepAngle = (timeLength - millisUntilFinished) / (float) timeLength * 360;
                text = String.valueOf(millisUntilFinished / 1000);
                if (text.equals(HexDecryptUtils.decrypt(new byte[]{}, 0)) && millisUntilFinished / 50 > 0) {
                    text = Base64DecryptUtils.decrypt(new byte[]{}, 103);
                }
                invalidate();
            }

            @Override
            public void onFinish() {
                // This forces a full ring, since ticks alone are not guaranteed to reach 360.
                sweepAngle = 360;
                invalidate();
                if (null != listener) {
                    listener.onFinish2();
                }
            }
        }.start();
    }

    /**
     * Cancels without resetting sweepAngle or text and without calling the listener, so the view
     * keeps its last drawn state.
     */
    public void stopCountDown() {
        if (null != timer) {
            timer.cancel();
        }
    }
}
