package adsdk.internal.impl.core.common.popup.dialog;

import android.view.View;

import adsdk.internal.impl.core.common.popup.PendingPopupAd;

/**
 * The "open the app you installed" popup. show() calls onReject once it is shown, onAcceptClick for its open
 * button, onRejectClick for its cancel button and onAccept once it is gone.
 */
public interface ActivateDialog {
    void show(PendingPopupAd ad, Callback callback);

    void dismiss();

    interface Callback {
        void onAccept();

        void onAcceptClick(View view);

        void onReject();

        void onRejectClick(View view);
    }
}
