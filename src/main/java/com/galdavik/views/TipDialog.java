/*
 * Builds a non-cancellable tip dialog with the same theme as the privacy dialog and a layout named
 * dialog_tip, both found by resource name.
 */
package com.galdavik.views;

import android.app.Dialog;
import android.content.Context;

import platform.ui.util.ResourceIdFinder;

public class TipDialog extends Dialog {

    public TipDialog(Context context) {
        super(context);
        int theme = ResourceIdFinder.adImage(getContext(),"PrivacyThemeDialog");
        getContext().setTheme(theme);
        setContentView(ResourceIdFinder.getLayoutId(getContext(), "dialog_tip"));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
