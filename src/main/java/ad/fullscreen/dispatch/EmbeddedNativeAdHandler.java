package ad.fullscreen.dispatch;

import ad.control.AdHost;
import ad.control.AdRequest;
import app.ad.core.control.NativeAdDispatchProxy;

/**
 * The dispatcher's handler of the embedded native ad type, over the native ad part (app/ad/core/control/NativeAdDispatchProxy):
 * a request is loaded as the native handler loads it (once the part holds its ad), opened in the part's embedded
 * view in the game's host and closed there; its release is the native handler's (NativeAdHandler.recordStart), which takes the view off and drops the ad.
 */
public class EmbeddedNativeAdHandler {
    public boolean init(String... args) {
        return true;
    }

    public void open(AdRequest request) {
        AdDispatcher.getInstance().assetCache.recordLoad(request);
    }

    public void forward(AdRequest request, AdHost host) {
        if (!NativeAdDispatchProxy.getInstance().openEmbeddedAd(request, host)) {
            request.onFailed("", request.getAdType(), "-1", "no native ad for this request");
        }
    }

    public void openWith(AdRequest request) {
        NativeAdDispatchProxy.getInstance().closeEmbeddedAd(request);
        request.onClosed();
    }

    public void bridge(AdRequest request) {
    }
}
