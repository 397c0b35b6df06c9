/*
 * Contract for an activation popup. showPopup displays a PopupConfig and reports show, open,
 * cancel and dismiss events to a PopupListener; dismiss closes it.
 */
package AdContainer.NativeAd2.sdk.core.ui.activate.dialog;

import android.view.View;

import AdContainer.NativeAd2.sdk.core.ui.activate.PopupConfig;

public interface ActivationPopup {

    void dismiss();

    void showPopup(PopupConfig config, PopupListener listener);

    interface PopupListener {

        void onDismiss();

        void onOpen(View view);

        void onShow();

        void onCancel(View view);
    }
}
