/*
 * Gates a one-time age tips page. openPage launches AgeTipsActivity unless isShown reports the
 * stored flag as set, in which case the callback gets onCancel at once. A lazily created
 * process-wide instance keeps a weak reference to the application context and the pending
 * callback. markShown, isShown and clearShown write, read and reset boolean values in private
 * SharedPreferences. A dp-to-pixel helper is also offered and used by CenterDialog.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.quarivik.AgeTipsActivity;

import java.lang.ref.WeakReference;

public class LaunchHelper {
    public static LaunchHelper instance;
    public WeakReference<Context> contextRef;
    /**
     * Callback of the latest launched page. Each openPage that starts the activity replaces it,
     * and nothing here clears it.
     */
    public PopupCallback activeRequests;

    public LaunchHelper(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public static void openPage(Activity activity, int index, PopupCallback popupCallback) {
        boolean shown = false;
        if (getInstance(activity).isShown()) {
            // Already shown before: report straight back to the caller
            popupCallback.onCancel();
            shown = true;
        }
        if (!shown){
            getInstance(activity).activeRequests = popupCallback;
            Intent intent = new Intent(activity, AgeTipsActivity.class);
            // The page index travels as an int extra under a key from the decrypt helper.
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 217), index);
            activity.startActivity(intent);
        }
    }

    public static LaunchHelper getInstance(Context context) {
        if (instance == null) {
            // Wraps the application context rather than the activity, so the singleton does not
            // keep the first caller's activity reachable.
            instance = new LaunchHelper(context.getApplicationContext());
        }
        return instance;
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 15dp at density 1.5 gives 22.5
        // + 0.5 = 23px.
        return (int) (dpValue * scale + 0.5f);
    }

    public void markShown() {
        // If the context has been collected, nothing is written.
        if (contextRef.get() != null) {
            SharedPreferences sp = contextRef.get().getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 150), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(HexDecryptUtils.decrypt(new byte[]{}, 105), true);
            // commit writes synchronously, and its boolean result is not checked.
            editor.commit();
        }
    }

    public boolean isShown() {
        if (contextRef.get() != null) {
            SharedPreferences sp = contextRef.get().getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 144), Context.MODE_PRIVATE);
            return sp.getBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 3), false);
        }
        // A collected context reads as not shown, so openPage would launch the page again.
        return false;
    }

    public void clearShown() {
        if (contextRef.get() != null) {
            SharedPreferences sp = contextRef.get().getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 188), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 118), false);
            editor.commit();
        }
    }
}
