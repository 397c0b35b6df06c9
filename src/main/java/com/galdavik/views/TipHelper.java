/*
 * Shows a one-button message dialog with a title and text from the caller, sized and placed like
 * the privacy dialog. showTip creates a TipDialog, fills its title and message views and shows it.
 * It then widens the dialog to 80% of the display width and moves it up by 15% of the display
 * height. The enter button calls the optional confirm listener and then dismisses the dialog.
 */
package com.galdavik.views;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import platform.ui.util.ResourceIdFinder;

public class TipHelper {
    private TipHelper.OnSweetClickListener mConfirmClickListener;
    private TipHelper.OnSweetClickListener mCancelClickListener;
    private Context act;


    public TipHelper(Context activity){
        act = activity;
    }


    public TipHelper setCancelClickListener(TipHelper.OnSweetClickListener listener) {
        this.mCancelClickListener = listener;
        return this;
    }

    public TipHelper setConfirmClickListener(TipHelper.OnSweetClickListener listener) {
        this.mConfirmClickListener = listener;
        return this;
    }

    public void showTip(String title, String msg) {
        final TipDialog var3 = new TipDialog(this.act);
        TextView tvTitle = var3.findViewById(ResourceIdFinder.activeRequests(act.getApplicationContext(),
                "mos_title"));
        TextView tvTips = var3.findViewById(ResourceIdFinder.activeRequests(act.getApplicationContext(),
                "mos_txtinfo"));
        TextView btnEnter = var3.findViewById(ResourceIdFinder.activeRequests(act.getApplicationContext(),
                "btn_enter"));
        // The views are found before show; they already exist because TipDialog set its layout in
        // its constructor.
        var3.show();

        tvTitle.setText(title);

        tvTips.setHighlightColor(Color.TRANSPARENT);
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvTips.setText(msg);

        WindowManager windowManager = (WindowManager) act.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = var3.getWindow().getAttributes();
        // Example: a display 720 pixels wide and 1600 tall gives a dialog 576 pixels wide, shifted
        // 240 pixels up.
        lp.width = (int)(display.getWidth() * 0.8);
        lp.y = -(int) (display.getHeight()*0.15);

        var3.getWindow().setAttributes(lp);

        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; without one, the button only dismisses the dialog.
                if (TipHelper.this.mConfirmClickListener != null) {
                    TipHelper.this.mConfirmClickListener.onClick();
                }
                var3.dismiss();
            }
        });
    }

    public interface OnSweetClickListener {
        void onClick();
    }
}
