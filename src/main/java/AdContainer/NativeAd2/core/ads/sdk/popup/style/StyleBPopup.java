/*
 * Builds an ActivatePopupStyleViewB for the activity held by ActivityHolder and shows it through a
 * WindowToast kept in adData. The PendingPopupAd overload copies brand, icon URL and delay into an
 * ActivatePopupInfo. It then hands the popup's button clicks and attach-state changes on to its
 * Callback through a PopupListener. The constructor registers the instance with PopupManager,
 * whose close requests with a true flag hide and drop the toast.
 */
package AdContainer.NativeAd2.core.ads.sdk.popup.style;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewB;

import AdContainer.NativeAd2.NativeAd2.NativeAd2.NativeAd2.popup.ActivatePopupInfo;
import AdContainer.NativeAd2.NativeAd2.NativeAd2.NativeAd2.util.AdConstants;
import AdContainer.NativeAd2.core.ads.sdk.monitor.ActivityHolder;
import AdContainer.NativeAd2.sdk.core.impl.ui.WindowToast;
import AdContainer.NativeAd2.sdk.core.impl.util.ViewActivityUtils;
import AdContainer.NativeAd2.sdk.core.ui.manager.CloseRequestListener;
import AdContainer.NativeAd2.sdk.core.ui.manager.PopupManager;
import adsdk.internal.impl.core.common.popup.dialog.ActivateDialog;

/**
 * Shows an ad in an {@link ActivatePopupStyleViewB} popup on the current activity.
 */
public class StyleBPopup implements OpenAppPopup, CloseRequestListener, ActivateDialog {
    /**
     * Toast currently in use, or null before any show and after dismiss; each show that passes the
     * activity checks sets it.
     */
    public WindowToast adData;

    public StyleBPopup() {
        PopupManager.getInstance().register(this);
    }

    @Override
    public void onCloseRequest(boolean show) {
        if (show) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // The null check makes repeated dismiss calls do nothing, and clearing the field lets a
        // later show start fresh.
        if (adData != null) {
            adData.hide();
            adData = null;
        }
    }

    @Override
    public void show(adsdk.internal.impl.core.common.popup.PendingPopupAd ad, final Callback callback) {
        ActivatePopupInfo baseAd = new ActivatePopupInfo();
        baseAd.setBrand(ad.getBrand());
        baseAd.setIconUrl(ad.getIconUrl());
        // Converts the delay into AdConstants.TIME_UNIT units and passes it as text that later
        // becomes the toast's display argument; with integer types, a delay of 3500 and a unit of
        // 1000 gives "3".
        baseAd.setPopExposedTime(String.valueOf(ad.getDelay() / AdConstants.TIME_UNIT));
        show(baseAd, new OpenAppPopup.PopupListener() {
            @Override
            public void onOpenClick(View view) {
                callback.onAcceptClick(view);
            }

            @Override
            public void onCancelClick(View view) {
                callback.onRejectClick(view);
            }

            @Override
            public void onAttached() {
                callback.onReject();
            }

            @Override
            public void onDetached() {
                callback.onAccept();
            }
        });
    }

    @Override
    public void show(final ActivatePopupInfo baseAd, final OpenAppPopup.PopupListener listener) {
        // With no activity held, nothing is shown and the listener is never called.
        Activity activity = ActivityHolder.marketTypeValue().getActivity();
        if (activity != null) {

            // Also returns silently when ViewActivityUtils judges the activity unusable, leaving
            // adData as it was.
            if (ViewActivityUtils.isInvalid(activity)) {
                return;
            }


            ActivatePopupStyleViewB popupStyleView = ActivatePopupStyleViewB.a(activity);
            popupStyleView.setImage(baseAd.getIconUrl());
            popupStyleView.setTitle(buildTitle(baseAd));
            // Each view callback checks listener for null, so the popup can be shown without a
            // listener.
            popupStyleView.setClickOpenBtn(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOpenClick(v);
                    }
                }
            });
            popupStyleView.setClickCancelBtn(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCancelClick(v);
                    }
                }
            });
            popupStyleView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) {
                        listener.onAttached();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (listener != null) {
                        listener.onDetached();
                    }
                }
            });
            // The exposure time from the ad info goes to the toast as its display argument; the
            // toast is stored so dismiss or a close request can hide it.
            adData = WindowToast.create(popupStyleView, baseAd.getPopExposedTime());
            adData.show();
        }
    }

    /**
     * Joins four decrypted fragments, two before the brand and two after it; a null or empty brand
     * adds nothing rather than the text null.
     */
    public final String buildTitle(ActivatePopupInfo baseAd) {
        return HexDecryptUtils.decrypt(new byte[]{}, 211) + HexDecryptUtils.decrypt(new byte[]{}, 69)
                + (TextUtils.isEmpty(baseAd.getBrand()) ? "" : baseAd.getBrand())
                + Base64DecryptUtils.decrypt(new byte[]{}, 167) + Base64DecryptUtils.decrypt(new byte[]{}, 219);
    }
}
