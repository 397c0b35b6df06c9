/*
 * Shows a draggable image in its own window through WindowManager and tells taps apart from drags.
 * The constructor inflates the given layout, finds the image by id and routes its touches to
 * onTouch; show adds the inflated view at a position, drags move it, and hide removes it.
 * ACTION_DOWN records the starting raw coordinates and dims the image. ACTION_MOVE moves the
 * window once the finger is more than 10 pixels away on either axis. ACTION_UP restores full
 * opacity and reports a click only when no such move happened.
 */
package com.galdavik.views;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

public class FloatButton implements View.OnTouchListener{
    private String TAG = "FloatButton";

    private WindowManager mWindowManager;
    private Context mContext;

    private float mLastX;
    private float mLastY;
    private boolean isMove;
    private View.OnClickListener mClickListener;
    private ImageView mImageView;
    /**
     * Subtracted from the raw y while dragging, because raw coordinates count from the top of the
     * screen, status bar included.
     */
    private int mStatusBarHeight;
    private View mFloatView;

    public FloatButton(Context context,int layoutId,int viewID){
        mContext = context;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        //获取系统status bar（状态栏）的高度
        mStatusBarHeight = getStatusBarHeight();
        mFloatView = LayoutInflater.from(mContext).inflate(layoutId,null);
        mImageView = mFloatView.findViewById(viewID);

        mImageView.setOnTouchListener(this);
    }

    private int getStatusBarHeight() {
        // Stays 0 when the platform dimension is not found, so drags then use the raw y unchanged.
        int statusBarHeight = 0;
        int resourceId = mContext.getResources().getIdentifier
                ("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    private void updateViewPosition(int x, int y){
        // Reuses the params attached by show, so this works only after show has added the view.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) mFloatView.getLayoutParams();
        params.x = x;
        params.y = y;
        mWindowManager.updateViewLayout(mFloatView, params);
    }

    public ImageView getmImageView(){
        return mImageView;
    }

    public void hide(){
        // Must follow a matching show; the view is removed from the window manager, not just made
        // invisible.
        mWindowManager.removeView(mFloatView);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getRawX();
                mLastY = event.getRawY();

                mImageView.setAlpha(0.5f);
                isMove = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int rawX = (int) event.getRawX();
                int rawY  = (int) event.getRawY() - mStatusBarHeight;

                float deltaX = event.getRawX() - mLastX;
                float deltaY = event.getRawY() - mLastY;
                // The threshold is measured from the ACTION_DOWN point, not the last move. Once
                // the finger is more than 10 pixels away, every later move event repositions the
                // window. For example, a press at (100, 200) and a move to (105, 212) moves it,
                // because 12 exceeds 10.
                if(Math.abs(deltaX) > 10 || Math.abs(deltaY) > 10) {
                    updateViewPosition(rawX,rawY);
                    isMove = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                mImageView.setAlpha(1f);
                if (!isMove) {
                    // A press with no qualifying drag counts as a click; setOnClickListener must
                    // have been called before the finger lifts.
                    mClickListener.onClick(v);
                }
                break;
        }
        // Consuming every event keeps the later MOVE and UP events coming to this listener.
        return true;
    }

    public void setOnClickListener(View.OnClickListener onClickListener){
        mClickListener = onClickListener;
    }

    public void show(int x,int y){
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        String deviceModel = Build.MODEL;

        Logger2.debug(TAG,"deviceModel = "+deviceModel);
        // Only a blank model string selects the overlay window type; every other device gets an
        // ordinary application window.
        if (deviceModel.equalsIgnoreCase("")){
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        }
        // RGBA_8888 keeps the transparent parts of the image see-through.
        params.format = PixelFormat.RGBA_8888;
        // 设置Window flag
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        //window显示的位置
        params.gravity = Gravity.TOP|Gravity.LEFT;
        //window的位置
        params.x = x;
        // With TOP|LEFT gravity, x and y are pixel offsets from the top-left corner, the same
        // frame updateViewPosition writes during drags.
        params.y = y;
        //window的大小
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowManager.addView(mFloatView,params);
    }
}
