package ad.fullscreen.dispatch;

import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.daldavel.SplashAdActivity;

import ad.control.AdHost;
import ad.control.AdRequest;
import app.ad.core.control.NativeAdDispatchProxy;
import app.launcher.AppGlobals;

/**
 * The dispatcher's handler of the native ad types, over the native ad part (app/ad/core/control/NativeAdDispatchProxy):
 * a request is loaded once the native part holds its ad, shown in the view the part picks for it, closed and
 * released there; the native splash screen opens for its request as the native part opens it.
 */
public class NativeAdHandler {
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
        if (NativeAdDispatchProxy.getInstance().getNativeData(request.getId()) != null) {
            request.onLoaded();
        } else {
            request.onLoadFailed("", request.getAdType(), "-1", "no native ad for this request");
        }
    }

    public void recordHost(AdRequest request, AdHost host) {
        if (!NativeAdDispatchProxy.getInstance().dispatchNativeAd(request, host)) {
            request.onFailed("", request.getAdType(), "-1", "no native view for this request");
        }
    }

    public void recordShow(AdRequest request) {
        NativeAdDispatchProxy.getInstance().closeNativeAdById(request.getId());
        request.onClosed();
    }

    public void recordStart(AdRequest request) {
        NativeAdDispatchProxy.getInstance().closeNativeAdById(request.getId());
        NativeAdDispatchProxy.getInstance().removeNativeData(request.getId());
    }
}
