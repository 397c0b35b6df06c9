package AdContainer.NativeAd2.core.ads.sdk.popup.style;

import android.view.View;

import AdContainer.NativeAd2.NativeAd2.NativeAd2.NativeAd2.popup.BaseAdView;

/** A popup that offers to open an app installed from an ad. */
public interface ActivityHolder3 {
    void dismiss();

    void show(BaseAdView baseAd, PopupListener listener);

    interface PopupListener {
        void onOpenClick(View view);

        void onCancelClick(View view);

        void onAttached();

        void onDetached();
    }
}
