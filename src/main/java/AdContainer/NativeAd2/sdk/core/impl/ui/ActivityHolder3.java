package AdContainer.NativeAd2.sdk.core.impl.ui;

import android.content.Context;
import android.view.View;

import com.android.lib.string.decrypt.HexDecryptUtils;

/**
 * Popup window whose dismissal can be handed to a listener, depending on the caller.
 */
public class ActivityHolder3 extends android.widget.PopupWindow {
    /**
     * @param context Context
     */
    public ActivityHolder3(Context context) {
        super(context);
    }

    /**
     * @param contentView the popup's content
     */
    public ActivityHolder3(View contentView) {
        super(contentView);
    }

    // Dismisses the popup without consulting the listener.
    public final void superDismiss() {
        super.dismiss();
    }

    /**
     * Listener that takes over the dismissal for a matching caller.
     */
    public interface DismissInterceptor {
        /**
         * Invoked instead of dismissing the popup.
         */
        void onDismiss();
    }

    public DismissInterceptor listener;

    /**
     * Sets the listener that takes over the dismissal for a matching caller.
     *
     * @param listener the listener
     */
    public void setListener(DismissInterceptor listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // The caller's method name decides whether the listener handles the dismissal.
        StackTraceElement[] stackTrace = new Exception().getStackTrace();
        if (stackTrace.length >= 2) {
            String methodName = stackTrace[1].getMethodName();
            if (HexDecryptUtils.decrypt(new byte[]{}, 20).equals(methodName)) {
                if (listener != null) {
                    listener.onDismiss();
                    return;
                }
            }
        }

        superDismiss();
    }
}
