package com.galdavik.views;

import android.app.Dialog;
import android.content.Context;

import platform.ui.util.BaseAdView;

public class TipDialog extends Dialog {

    public TipDialog(Context context) {
        super(context);
        int theme = BaseAdView.adImage(getContext(),"PrivacyThemeDialog");
        getContext().setTheme(theme);
        setContentView(BaseAdView.getLayoutId(getContext(), "dialog_tip"));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
