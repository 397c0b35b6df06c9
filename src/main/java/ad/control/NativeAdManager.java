package ad.control;

import app.ad.core.control.NativeAdDispatchProxy;

/** The native ad items by request id, as the native ad part (app/ad/core/control/NativeAdDispatchProxy) keeps them. */
public class NativeAdManager {
    public static NativeAdManager instance;

    public static NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }

    public Object getRule(int id) {
        return NativeAdDispatchProxy.getInstance().getNativeData(id);
    }
}
