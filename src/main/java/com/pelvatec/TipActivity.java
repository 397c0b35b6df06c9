package com.pelvatec;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.xxpsd.mig.R;

import sdk.core.AdCallbacks.AdCallbacks.internal.SdkScreenState;
import sdk.core.base.util.common.PrefsFlagWriter;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import app.device.common.core.display.DensityUtils;

public class TipActivity extends Activity {

    public TextView messageView;
    public String message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int targetSdk = getApplicationInfo().targetSdkVersion;
        int orientation = SdkScreenState.getInstance().getOrientation();
        // The requested orientation is not applied on API 26 and 27 when targeting API 28 or higher.
        if (targetSdk >= 28
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && Build.VERSION.SDK_INT < 28) {
            Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 224), Base64DecryptUtils.decrypt(new byte[]{}, 114));
        } else {
            setRequestedOrientation(orientation);
        }
        // Touches outside the window pass through and are reported as ACTION_OUTSIDE.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        Window window = getWindow();
        View decorView = window.getDecorView();
        int offsetY = 0;
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP;
        params.horizontalMargin = 0;

        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            params.width = -1;
            params.verticalMargin = 0;
        } else {
            offsetY = getStatusBarHeight();
        }
        params.y = offsetY;

        window.setAttributes(params);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fnc);

        findViewById(R.id.w5c).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        message = getIntent().getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 237));

        messageView = (TextView) findViewById(R.id.t1y);
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 77), HexDecryptUtils.decrypt(new byte[]{}, 164));
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            messageView.setGravity(Gravity.LEFT);

            RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(-1,-2);
            viewParams.leftMargin = DensityUtils.dpToPx(this, 10);
            viewParams.rightMargin = DensityUtils.dpToPx(this, 10);
            viewParams.topMargin = DensityUtils.dpToPx(this, 2);
            messageView.setLayoutParams(viewParams);
        }

        messageView.setText(message);
        PrefsFlagWriter.configure(Base64DecryptUtils.decrypt(new byte[]{}, 29), Base64DecryptUtils.decrypt(new byte[]{}, 21), true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch outside the window closes the tip.
        if (4 == event.getAction()) {
            finish();
            return true;
        }
        return super.onTouchEvent(event);
    }

    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        try {
            int resourceId = getResources().getIdentifier(
                    Base64DecryptUtils.decrypt(new byte[]{}, 173), Base64DecryptUtils.decrypt(new byte[]{}, 127), Base64DecryptUtils.decrypt(new byte[]{}, 106));
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            statusBarHeight = DensityUtils.dpToPx(TipActivity.this, 30);

        }
        return statusBarHeight;
    }
}
