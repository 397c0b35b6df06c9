/*
 * A WorkManager job that posts to the UI thread and shows a non-cancelable dialog over the
 * activity that AppContextAccessor returns. doWork logs, schedules the dialog and reports success
 * at once, without waiting for it. showDialog inflates a layout, sets its text and shows the
 * dialog. It then sizes the window to 80% of screen width. The dialog's button ends the whole
 * process.
 */
package app.core.report.net.task;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.xxpsd.mig.R;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import app.device.core.common.util.UiThreadRunner;
import sdk.core.AdCallbacks.AdCallbacks.HostRuleParser.AppContextAccessor;

public class ExitDialogWorker extends Worker {

    public ExitDialogWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        // The decrypted value is not used.
        HexDecryptUtils.decrypt(new byte[]{}, 180);
    }

    /**
     * Static hop to showDialog, called from the anonymous Runnable in doWork.
     */
    public static void showExitDialog(ExitDialogWorker worker, Context context) {
        worker.showDialog(context);
    }

    @Override
    public Result doWork() {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 63), Base64DecryptUtils.decrypt(new byte[]{}, 97));

        // Dialogs must be built on the main thread, while doWork runs on a background thread.
        UiThreadRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showExitDialog(ExitDialogWorker.this, AppContextAccessor.init().getContext());
            }
        });


        // Success is returned right after posting, so the result says nothing about whether the
        // dialog appeared.
        return Result.success();
    }


    public final void showDialog(Context context) {
        Activity activity = AppContextAccessor.init().getActivity();
        // A dialog needs a live activity window. When the activity is missing, finishing or
        // destroyed, the method returns quietly and shows nothing.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        final Dialog dialog = new Dialog(activity, R.style.yuf);
        // The layout is inflated with the passed context rather than the activity, and with a null
        // parent, so the root view's layout params are not applied.
        View contentView = LayoutInflater.from(context).inflate(R.layout.kfm, null);
        TextView textView = contentView.findViewById(R.id.dne);
        textView.setText(context.getString(R.string.b4l));

        View deginIbtn = contentView.findViewById(R.id.wy0);
        deginIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ObjectAnimator.ofFloat(view, View.ALPHA, 0, 1, 300).start();
                // System.exit(0) ends the whole process at once, without running activity
                // lifecycle callbacks.
                System.exit(0);
            }
        });
        dialog.setContentView(contentView);

        // Back presses and outside taps are ignored, so the button is the only way to leave the
        // dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Attributes are changed after show(), once the window exists. For example, a 1080 px wide
        // screen gives a dialog 864 px wide.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        lp.width = (int) (width * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

}
