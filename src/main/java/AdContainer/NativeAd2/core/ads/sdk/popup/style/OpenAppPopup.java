package AdContainer.NativeAd2.core.ads.sdk.popup.style;

import android.view.View;

import AdContainer.NativeAd2.NativeAd2.NativeAd2.NativeAd2.popup.ActivatePopupInfo;

/** A popup that offers to open an app installed from an ad. */
public interface OpenAppPopup {
    void dismiss();

    void show(ActivatePopupInfo baseAd, PopupListener listener);

    interface PopupListener {
        void onOpenClick(View view);

        void onCancelClick(View view);

        void onAttached();

        void onDetached();
    }
}
