/*
 * Shows an activation popup as a non-cancelable Dialog over the activity held by ActivityHolder,
 * built from an ActivatePopupStyleViewA whose title embeds the config's title. Each instance
 * registers with PopupManager when constructed, so PopupManager.requestClose(true) dismisses every
 * registered popup that is still reachable. show adapts the ActivateDialog contract by building a
 * PopupConfig from a PendingPopupAd and relaying PopupListener events to its Callback. The popup
 * dismisses itself after config.getDelay() milliseconds.
 */
package AdContainer.NativeAd2.sdk.core.ui.activate.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewA;

import AdContainer.NativeAd2.sdk.core.ui.activate.PopupConfig;
import AdContainer.NativeAd2.sdk.core.ui.utils.StyleResolver;
import AdContainer.NativeAd2.sdk.core.impl.util.ViewActivityUtils;
import AdContainer.sdk.core.ad.internal.utils.AppContextProvider;
import AdContainer.NativeAd2.core.ads.sdk.monitor.ActivityHolder;
import adsdk.internal.impl.core.common.popup.PendingPopupAd;
import adsdk.internal.impl.core.common.popup.dialog.ActivateDialog;

public class StyleAPopup implements ActivationPopup,
        AdContainer.NativeAd2.sdk.core.ui.manager.CloseRequestListener, ActivateDialog {

    /**
     * Holds the dialog from the latest showPopup call. It is set to null after dismiss, so a
     * second dismiss does nothing.
     */
    public Dialog dialog;

    public StyleAPopup() {
        // PopupManager keeps only a weak reference, so registration alone does not keep this popup
        // alive.
        AdContainer.NativeAd2.sdk.core.ui.manager.PopupManager.getInstance().register(this);
    }

    @Override
    public void onCloseRequest(boolean canClose) {
        // A request with canClose false is ignored.
        if (canClose) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Dismissing fires the OnDismissListener set in showPopup, which forwards to
        // listener.onDismiss.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void show(PendingPopupAd ad, final Callback callback) {
        // The ad's brand becomes the popup title and its delay becomes the auto-close time.
        showPopup(new PopupConfig(ad.getBrand(), ad.getDelay()), new PopupListener() {
            @Override
            public void onDismiss() {
                callback.onAccept();
            }

            @Override
            public void onOpen(View view) {
                callback.onAcceptClick(view);
            }

            @Override
            public void onShow() {
                callback.onReject();
            }

            @Override
            public void onCancel(View view) {
                callback.onRejectClick(view);
            }
        });
    }

    @Override
    public void showPopup(PopupConfig config, PopupListener listener) {
        // A null config or no live activity makes showPopup return silently, and no listener
        // method is called.
        if (config == null) {
            return;
        }
        Activity activity = ActivityHolder.marketTypeValue().getActivity();
        if (activity == null || ViewActivityUtils.isInvalid(activity)) {
            return;
        }

        ActivatePopupStyleViewA popupStyleView = ActivatePopupStyleViewA.a(activity);
        popupStyleView.setTitle(buildTitle(config));
        popupStyleView.setClickCancelBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(v);
                }
            }
        });
        popupStyleView.setClickOpenBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOpen(v);
                }
            }
        });
        // Close the popup automatically once the configured delay has passed.
        popupStyleView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // dismiss acts on whichever dialog the field holds when the timer fires.
                dismiss();
            }
        }, config.getDelay());

        // StyleResolver.resolve returns 0 when the style name has no match, and a Dialog created
        // with theme 0 uses the context's default dialog theme.
        dialog = new Dialog(activity, StyleResolver.resolve(HexDecryptUtils.decrypt(new byte[]{}, 182)));
        dialog.setContentView(popupStyleView);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (listener != null) {
                    listener.onShow();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        // The window size is set before show, so the first layout already uses it.
        adjustDialogWindow(dialog);
        // Neither an outside touch nor the back key closes the dialog. It ends through dismiss(),
        // from the timer or a PopupManager request, or through whatever the listener does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    // Screen width minus a 12dp margin on each side, height wraps the content.
    public final void adjustDialogWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (attributes == null) {
            return;
        }
        // Example: on a 1080px-wide screen where dpToPx gives 36 for 12, the width is 1080 - 36 *
        // 2 = 1008px.
        attributes.width = AdContainer.core.core.core.core.helper.core.SystemInfoUtils.getScreenWidth(AppContextProvider.getContext())
                - AdContainer.core.core.core.core.helper.core.SystemInfoUtils.dpToPx(AppContextProvider.getContext(), 12f) * 2;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    public final String buildTitle(PopupConfig config) {
        // Two fixed strings, then the config title (or "" when it is null or empty), then two more
        // fixed strings.
        return new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 153)).append(
                        Base64DecryptUtils.decrypt(new byte[]{}, 88))
                .append(TextUtils.isEmpty(config.getTitle()) ? "" : config.getTitle())
                .append(Base64DecryptUtils.decrypt(new byte[]{}, 43))
                .append(HexDecryptUtils.decrypt(new byte[]{}, 47)).toString();
    }
}
