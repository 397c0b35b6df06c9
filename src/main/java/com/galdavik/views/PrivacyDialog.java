package com.galdavik.views;

import android.app.Dialog;
import android.content.Context;

import platform.ui.util.BaseAdView;

public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);
        int theme = BaseAdView.adImage(getContext(),"PrivacyThemeDialog");
        getContext().setTheme(theme);
        setContentView(BaseAdView.getLayoutId(getContext(),
                "dialog_privacy"));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
