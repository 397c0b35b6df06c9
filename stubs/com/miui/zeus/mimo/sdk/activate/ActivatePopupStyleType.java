// Stand-in for the MiMo ad SDK's activation popup styles (a closed ad SDK). Both styles make the same plain
// dialog on the current Activity: "open" launches the installed app.
package com.miui.zeus.mimo.sdk.activate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.yh.xxpsd.mig.R;

import AdContainer.NativeAd2.core.ads.sdk.monitor.ActivityHolder;
import adsdk.internal.impl.core.common.popup.BaseAdView;
import adsdk.internal.impl.core.common.popup.dialog.ActivateDialog;

public enum ActivatePopupStyleType {
    POPUP_A("A"), POPUP_B("B");

    private final String code;

    ActivatePopupStyleType(String code) {
        this.code = code;
    }

    public static ActivatePopupStyleType typeOf(String code) {
        for (ActivatePopupStyleType type : values()) {
            if (type.code.equals(code)) {
                return type;
            }
        }
        return null;
    }

    public ActivateDialog create() {
        return new PlainDialog();
    }

    public static class PlainDialog implements ActivateDialog {
        public AlertDialog dialog;

        @Override
        public void show(final BaseAdView ad, final Callback callback) {
            final Activity activity = ActivityHolder.marketTypeValue().getActivity();
            if (activity == null || activity.isFinishing()) {
                callback.onAccept();
                return;
            }
            dialog = new AlertDialog.Builder(activity)
                    .setMessage(activity.getString(R.string.issue8_popup_message, ad.getPackage()))
                    .setPositiveButton(R.string.issue8_popup_open, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            Intent launch = activity.getPackageManager().getLaunchIntentForPackage(ad.getPackage());
                            if (launch != null) {
                                activity.startActivity(launch);
                            }
                            callback.onAcceptClick(dialog.getButton(which));
                        }
                    })
                    .setNegativeButton(R.string.issue8_popup_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            callback.onRejectClick(dialog.getButton(which));
                        }
                    })
                    .create();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    callback.onAccept();
                }
            });
            dialog.show();
            callback.onReject();
        }

        @Override
        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
