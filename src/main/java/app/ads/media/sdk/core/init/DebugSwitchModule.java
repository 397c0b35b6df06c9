/*
 * Registers at app start a broadcast receiver that switches the SDK's logging and MiMo debug mode
 * by intent action. init registers it at most once per module instance. On API 33 and above it
 * passes RECEIVER_EXPORTED explicitly, so other apps can send these actions. The receiver compares
 * the action with two strings, turning Logger2 and MimoSdk debug off for one and on for the other,
 * and logs the change. isLazy returns false, so the module is not lazy.
 */
package app.ads.media.sdk.core.init;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.MimoSdk;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

@SuppressLint("LongLogTag")
public class DebugSwitchModule implements AppModule {
    @Override
    public void init(Application application) {

        // Registers the debug switch receiver only once
        if (!registered) {
            // Set before registering so a second init on this instance adds no second receiver; a
            // separate instance would still register its own.
            registered = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(HexDecryptUtils.decrypt(new byte[] {}, 20));
            intentFilter.addAction(HexDecryptUtils.decrypt(new byte[] {}, 169));

            if (Build.VERSION.SDK_INT >= 33) {
                application.registerReceiver(new DebugReceiver(), intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                application.registerReceiver(new DebugReceiver(), intentFilter);
            }
        }
    }

    @Override
    public boolean isLazy() {
        return false;
    }

    public boolean registered;

    // Turns debug mode off or on depending on the received action
    public static final class DebugReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null context or intent, or any other action, leaves the settings unchanged.
            if (context != null && intent != null) {
                String action = intent.getAction();
                if (TextUtils.equals(action, HexDecryptUtils.decrypt(new byte[] {}, 76))) {
                    Logger2.setLogLevel(false);
                    MimoSdk.setDebugOn(false);
                    Log.e(HexDecryptUtils.decrypt(new byte[] {}, 228),
                            HexDecryptUtils.decrypt(new byte[] {}, 60));
                } else if (TextUtils.equals(action, Base64DecryptUtils.decrypt(new byte[] {}, 228))) {
                    Logger2.setLogLevel(true);
                    MimoSdk.setDebugOn(true);
                    Log.e(Base64DecryptUtils.decrypt(new byte[] {}, 169),
                            Base64DecryptUtils.decrypt(new byte[] {}, 162));
                }
            }
        }
    }
}
