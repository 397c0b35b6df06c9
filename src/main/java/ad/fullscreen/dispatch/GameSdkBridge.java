package ad.fullscreen.dispatch;

import ad.control.AdHost;
import ad.control.AdRequest;

/**
 * The dispatcher's handler of the embedded native ad type, served by the native ad part
 * (app/sdk/nativead, app/ad/core/control), which is not in this build yet: it fails to the request.
 */
public class GameSdkBridge {
    public boolean init(String... args) {
        return true;
    }

    public void open(AdRequest request) {
        request.onLoadFailed("", request.getAdType(), "-1", "native ads are not in this build");
    }

    public void forward(AdRequest request, AdHost host) {
        request.onFailed("", request.getAdType(), "-1", "native ads are not in this build");
    }

    public void openWith(AdRequest request) {
        request.onClosed();
    }

    public void bridge(AdRequest request) {
    }
}
