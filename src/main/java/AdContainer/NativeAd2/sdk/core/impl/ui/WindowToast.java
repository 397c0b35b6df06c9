/*
 * Attaches a view straight to its activity's WindowManager as a non-focusable window anchored at
 * the bottom centre, and can remove it after delayMillis. create sets the view and delay. show
 * adds the view once, tracked by attached, and schedules hide on the main looper; hide removes the
 * view only while it is attached. Both methods log and stop when the view is null, has no live
 * Activity, or no WindowManager is available. The WindowManager is fetched from the first live
 * activity and cached in a field for later calls.
 */
package AdContainer.NativeAd2.sdk.core.impl.ui;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import AdContainer.sdk.core.ad.internal.utils.AppContextProvider;
import AdContainer.NativeAd2.sdk.core.impl.util.ViewActivityUtils;
import AdContainer.core.core.core.core.helper.core.SystemInfoUtils;

/**
 * Shows a view as a window on top of its activity, like a toast, and removes it again
 * after an optional delay.
 */
public class WindowToast {

    public View view;

    public WindowManager windowManager;

    public long delayMillis;

    /**
     * Built once per instance. show overwrites its width, height and y before each add.
     */
    public final WindowManager.LayoutParams windowParams = createLayoutParams();

    /**
     * Vertical gap from the bottom edge: 30 passed through SystemInfoUtils.dpToPx. It is computed
     * at construction, so AppContextProvider must already hold a context.
     */
    public int offsetY = SystemInfoUtils.dpToPx(AppContextProvider.getContext(), 30f);

    /**
     * True between a successful addView and a successful removeView. It stops the same view from
     * being added twice, which WindowManager rejects with an exception.
     */
    public boolean attached;

    /**
     * A delayMillis of 0 or less means show never schedules hide, so the caller must call hide
     * itself.
     */
    public static WindowToast create(View view, long delayMillis) {
        WindowToast toast = new WindowToast();
        toast.view = view;
        toast.delayMillis = delayMillis;
        return toast;
    }

    /**
     * Adds the view to the activity's window and, if a delay is set, schedules {@link #hide()}.
     */
    public void show() {
        if (view == null) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 137), HexDecryptUtils.decrypt(new byte[]{}, 188));
            return;
        }

        Activity activity = ViewActivityUtils.getActivity(view);
        if (activity != null && !ViewActivityUtils.isInvalid(activity)) {
            WindowManager windowManager = getWindowManager(activity);
            if (windowManager != null) {
                // When the view is already attached, show skips the add but still schedules
                // another hide below, so each show call queues its own removal.
                if (!attached) {
                    try {
                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        // The view's own layout params override the WRAP_CONTENT defaults when
                        // present; without them the window wraps its content.
                        if (params != null) {
                            windowParams.width = params.width;
                            windowParams.height = params.height;
                        }
                        windowParams.y = offsetY;
                        // A failure here is only logged and attached stays false, but the delayed
                        // hide below is still scheduled.
                        windowManager.addView(view, windowParams);
                        attached = true;
                    } catch (Exception exception) {
                        Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 241), Base64DecryptUtils.decrypt(new byte[]{}, 7), exception);
                    }
                }
                if (delayMillis > 0) {
                    // The handler is bound to the main looper, so hide runs on the UI thread
                    // whichever thread called show.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hide();
                        }
                    }, delayMillis);
                }
            } else {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 191), HexDecryptUtils.decrypt(new byte[]{}, 237));
            }
        } else {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 236), Base64DecryptUtils.decrypt(new byte[]{}, 161));
        }
    }

    public final WindowManager getWindowManager(Activity activity) {
        if (windowManager == null) {
            // Only the first activity's service is cached. Later calls reuse it even if a
            // different activity is passed.
            windowManager = (WindowManager) activity.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 236));
        }
        return windowManager;
    }

    public WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // FLAG_NOT_FOCUSABLE together with FLAG_NOT_TOUCH_MODAL lets key input and touches outside
        // the view reach the activity underneath.
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        return params;
    }

    public void hide() {
        if (view == null) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 201), Base64DecryptUtils.decrypt(new byte[]{}, 31));
            return;
        }

        Activity activity = ViewActivityUtils.getActivity(view);
        if (activity != null && !ViewActivityUtils.isInvalid(activity)) {
            WindowManager windowManager = getWindowManager(activity);
            if (windowManager != null) {
                // When the view is not attached, hide does nothing, so a repeated hide or a hide
                // after a failed show has no effect.
                if (attached) {
                    try {
                        windowManager.removeView(view);
                        // attached is cleared only when removal succeeds. If removeView throws, it
                        // stays true.
                        attached = false;
                    } catch (Exception exception) {
                        Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 75), Base64DecryptUtils.decrypt(new byte[]{}, 65), exception);
                    }
                }
            } else {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 233), HexDecryptUtils.decrypt(new byte[]{}, 221));
            }
        } else {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 170), Base64DecryptUtils.decrypt(new byte[]{}, 181));
        }
    }

}
