/*
 * Lazily created singleton that wraps one NativeAdDispatcher and forwards native ad calls to it.
 * Each method reads the dispatcher once. When the dispatcher is null because its constructor
 * threw, the method does nothing or returns false or null. When the call throws, it catches the
 * Throwable and returns the same default. Some failures print a stack trace; others vanish.
 * Callers therefore cannot tell a failed call from a negative answer.
 */
package app.ad.core.control;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import ad.control.AdHost;
import ad.control.AdRequest;
import ad.control.AdViewLookup;
import app.sdk.nativead.core.embedded.NativeAdDispatcher;

/* Singleton that forwards native ad calls to the proxy and swallows its failures. */
public class NativeAdDispatchProxy {
    public static NativeAdDispatchProxy instance;
    public static String TAG = "NativeDispachProxy";
    public NativeAdDispatcher proxy = null;

    public NativeAdDispatchProxy() {
        try {
            // If construction throws, proxy stays null and every forwarding method becomes a
            // no-op.
            proxy = new NativeAdDispatcher();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static NativeAdDispatchProxy getInstance() {
        if (instance == null) {
            instance = new NativeAdDispatchProxy();
        }
        return instance;
    }

    public void notifyEvent(int i) {
        NativeAdDispatcher interPro = this.proxy;
        if (interPro != null) {
            try {
                // The event id is forwarded with a fixed second argument of 1 and a null third.
                interPro.eventCallBack(i, 1, null);
            } catch (Throwable th) {
            }
        }
    }

    public void setNativeData(int i, Object obj) {
        NativeAdDispatcher interPro = this.proxy;
        if (interPro != null) {
            try {
                interPro.putNativeData(i, obj);
            } catch (Throwable th) {
            }
        }
    }

    public boolean closeEmbeddedAd(AdRequest adActivity) {
        NativeAdDispatcher interPro = this.proxy;
        if (interPro != null) {
            try {
                return interPro.closeEmbeddedAd(adActivity);
            } catch (Throwable th) {
                th.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public boolean dispatchNativeAd(AdRequest adActivity, AdHost hostRuleParser) {
        NativeAdDispatcher interPro = this.proxy;
        if (interPro != null) {
            try {
                // A failure here is logged at debug level with the exception message before
                // falling through to false.
                return interPro.dispatchNativeAd(adActivity, hostRuleParser);
            } catch (Throwable e) {
                Logger2.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 249) + e.getMessage());
                e.printStackTrace();
            }
        }
        return false;
    }

    public void closeNativeAdById(int i) {
        NativeAdDispatcher interPro = this.proxy;
        if (interPro != null) {
            try {
                interPro.closeNativeAdById(i);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Closes by string ad id, unlike closeNativeAdById which takes an int id; failures here are
     * silent.
     */
    public void closeNativeAd(String adID) {
        NativeAdDispatcher interPro = this.proxy;
        if (interPro != null) {
            try {
                interPro.closeNativeAD(adID);
            } catch (Throwable th) {
            }
        }
    }

    /**
     * A stored null and a failed lookup both come back as null.
     */
    public Object getNativeData(int i) {
        NativeAdDispatcher interPro = this.proxy;
        if (interPro != null) {
            try {
                return interPro.getNativeDataById(i);
            } catch (Throwable th) {
                th.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public void removeNativeData(int i) {
        Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 212));
        NativeAdDispatcher interPro = this.proxy;
        if (interPro != null) {
            try {
                interPro.removeNativeData(i);
            } catch (Throwable th) {
            }
        }
    }

    public boolean openEmbeddedAd(AdRequest adRequest, AdHost hostRuleParser) {
        NativeAdDispatcher interPro = this.proxy;
        if (interPro != null) {
            try {
                // The AdRequest is first mapped to its ad view through AdViewLookup; a failure in
                // that lookup is caught too and gives false.
                return interPro.openEmbeddedAd(AdViewLookup.getInstance().getAdView(adRequest), hostRuleParser);
            } catch (Throwable th) {
                return false;
            }
        }
        return false;
    }
}
