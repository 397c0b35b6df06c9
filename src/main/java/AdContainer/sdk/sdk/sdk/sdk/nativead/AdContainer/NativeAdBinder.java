/*
 * Binds one native ad to a view and reports its clicks and its first exposure. bind sets a click
 * listener on the view and posts an ExposureChecker on a main-looper handler. A click records a
 * CLICK event, passes the current ad info to the AdClickHandler and calls the interaction
 * listener's onAdClick. When the check finds at least half the view on screen, notifyShown records
 * a VIEW event and calls onAdShow. Both paths read the ad info that setInfo stores in deviceId at
 * the moment they run, and cancelTimeout stops both click handling and any pending check.
 */
package AdContainer.sdk.sdk.sdk.sdk.nativead.AdContainer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import AdContainer.sdk.core.ad.internal.utils.AppContextProvider;
import AdContainer.NativeAd2.core.ads.sdk.monitor.ActivityHolder;
import AdContainer.sdk.sdk.sdk.sdk.visibility.ExposureChecker;
import AdContainer.sdk.core.ads.internal.tracking.AdEventTracker;
import AdContainer.sdk.sdk.sdk.sdk.sdk.AdClickHandler;

public class NativeAdBinder {

    public AdClickHandler<BaseAdInfo> infoLoader;
    public AdEventTracker<BaseAdInfo> tracker;

    public Handler handler;
    public ExposureChecker timeoutTask;
    /**
     * Ad info given to setInfo; it is attached to tracked events and handed to the click handler.
     */
    public BaseAdInfo deviceId;
    public NativeAd.NativeAdInteractionListener listener;
    public View bound;

    /**
     * These static accessors let the anonymous click listener in setupClick read the binder's
     * fields and call its methods.
     */
    public static AdClickHandler<BaseAdInfo> thirdPath(NativeAdBinder NativeAdBinder) {
        return NativeAdBinder.infoLoader;
    }

    public static BaseAdInfo bound(NativeAdBinder NativeAdBinder) {
        return NativeAdBinder.deviceId;
    }

    public static NativeAd.NativeAdInteractionListener fourthPath(NativeAdBinder NativeAdBinder) {
        return NativeAdBinder.listener;
    }

    public static void sendEvent(NativeAdBinder NativeAdBinder, AdEvent event) {
        NativeAdBinder.trackEvent(event);
    }

    public static void parseLegacy(NativeAdBinder NativeAdBinder) {
        NativeAdBinder.notifyShown();
    }

    public NativeAdBinder() {
        Context context = AppContextProvider.getContext();
        // The click handler shares this tracker, so both record events through the same instance.
        tracker = new AdEventTracker<>(context, Base64DecryptUtils.decrypt(new byte[]{}, 198));
        infoLoader = new AdClickHandler<>(context, tracker);
        // Exposure checks are posted to this main-looper handler, so they run on the UI thread
        // where the view is read.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * AdClickHandler.cancel sets a flag that nothing here clears, so every later click on this
     * binder is ignored.
     */
    public void cancelTimeout() {
        if (infoLoader != null) {
            infoLoader.cancel();
        }
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
        }
    }

    public void setInfo(BaseAdInfo info) {
        deviceId = info;
    }

    public void bind(View view, NativeAd.NativeAdInteractionListener listener) {
        bound = view;
        this.listener = listener;
        // setupClick reads bound, so the view must be stored first; with a null view no click
        // listener is set.
        setupClick();
        // Stop the exposure check of the view bound before
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
        }
        // The checker re-posts itself every 200 ms until at least half the view is visible, then
        // calls onAdShow once and stops.
        timeoutTask = new ExposureChecker(handler, view, new ExposureChecker.ExposureListener() {
            @Override
            public void onAdShow() {
                if (deviceId != null) {
                    // The activity current at the moment of exposure is stored on the ad info, not
                    // the one current at bind time.
                    deviceId.setLaunchActivity(ActivityHolder.marketTypeValue().getActivity());
                }
                notifyShown();
            }
        });

        // Start the exposure check for the newly bound view
        handler.post(timeoutTask);
    }

    public final void setupClick() {
        if (bound == null) {
            return;
        }
        bound.requestFocus();
        // This replaces any click listener the view had before.
        bound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEvent(NativeAdBinder.this, AdEvent.CLICK);
                // handle receives the ad info current at click time, so a setInfo call made after
                // bind is still used.
                thirdPath(NativeAdBinder.this).handle(bound(NativeAdBinder.this));
                if (fourthPath(NativeAdBinder.this) != null) {
                    fourthPath(NativeAdBinder.this).onAdClick();
                }
            }
        });
    }

    public final void trackEvent(AdEvent event) {
        Object[] os = {};
        Logger2.debugValues(Base64DecryptUtils.decrypt(new byte[]{}, 94), os);
        tracker.trackEvent(event, deviceId);
    }

    /**
     * The VIEW event is recorded before the listener hears onAdShow.
     */
    public final void notifyShown() {
        trackEvent(AdEvent.VIEW);
        if (listener != null) {
            listener.onAdShow();
        }
    }

}
