package ad.fullscreen.dispatch;

import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.daldavel.SplashAdActivity;

import ad.control.AdHost;
import ad.control.AdRequest;
import app.launcher.AppGlobals;

/**
 * The dispatcher's handler of the native ad types. Their views come from the native ad part
 * (app/sdk/nativead, app/ad/core/control), which is not in this build yet: loads and shows fail
 * to the request; the native splash screen opens for its request as the native part opens it.
 */
public class AppStartTime {
    public boolean init(String... args) {
        return true;
    }

    /** Opens the native splash screen for the request. */
    public void recordFailure(AdRequest request) {
        Context context = AppGlobals.getContext();
        Intent intent = new Intent(context, SplashAdActivity.class);
        intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 55), request.getId());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void recordLoad(AdRequest request) {
        request.onLoadFailed("", request.getAdType(), "-1", "native ads are not in this build");
    }

    public void recordHost(AdRequest request, AdHost host) {
        request.onFailed("", request.getAdType(), "-1", "native ads are not in this build");
    }

    public void recordShow(AdRequest request) {
        request.onClosed();
    }

    public void recordStart(AdRequest request) {
    }
}
