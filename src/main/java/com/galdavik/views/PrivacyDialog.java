/*
 * Builds a non-cancellable dialog whose theme and layout are looked up by resource name at run
 * time, so neither back nor an outside tap closes it; only code can dismiss it.
 */
package com.galdavik.views;

import android.app.Dialog;
import android.content.Context;

import platform.ui.util.ResourceIdFinder;

public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);
        int theme = ResourceIdFinder.adImage(getContext(),"PrivacyThemeDialog");
        getContext().setTheme(theme);
        setContentView(ResourceIdFinder.getLayoutId(getContext(),
                "dialog_privacy"));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
