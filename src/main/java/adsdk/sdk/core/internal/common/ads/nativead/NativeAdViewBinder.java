/*
 * Binds the loaded ad to the app's view on the main thread. bind installs a click listener that,
 * when the ClickHandler allows, reports a CLICK, lets the handler act and calls onAdClick; start
 * posts an ExposureRunnable that reports VIEW and calls onAdShow when it fires. onInfo, bind and
 * start share the info, view and listener fields.
 */
package adsdk.sdk.core.internal.common.ads.nativead;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import adsdk.internal.common.base.module.click.ClickHandler;
import adsdk.internal.common.base.module.exposure.ExposureRunnable;
import adsdk.internal.common.base.module.tracking.EventTracker;

/** Binds a loaded native ad to the app's view: a click is tracked and opens the ad; once the view is on screen the show is tracked. */
public class NativeAdViewBinder {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final EventTracker<BaseAdInfo> tracker = new EventTracker<>();
    public BaseAdInfo info;
    public View view;
    public NativeAd.NativeAdInteractionListener listener;
    public ClickHandler<BaseAdInfo> clickHandler;

    public void onInfo(BaseAdInfo info) {
        this.info = info;
    }

    public void bind(View view, NativeAd.NativeAdInteractionListener listener) {
        this.view = view;
        this.listener = listener;
        // Each bind builds a new ClickHandler from the view's context, sharing this binder's
        // tracker.
        clickHandler = new ClickHandler<>(view.getContext(), tracker);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rejected click reports nothing and leaves the listener uncalled.
                if (!clickHandler.canClick(info, ClickAreaType.TYPE_OTHER)) {
                    return;
                }
                tracker.report(AdEvent.CLICK, info, null);
                clickHandler.handleClick(info, ClickAreaType.TYPE_OTHER);
                if (NativeAdViewBinder.this.listener != null) {
                    NativeAdViewBinder.this.listener.onAdClick();
                }
            }
        });
    }

    public void start() {
        // start does nothing until bind has set a ViewGroup; a plain View or no view gets no show
        // tracking.
        if (!(view instanceof ViewGroup)) {
            return;
        }
        handler.post(new ExposureRunnable(handler, (ViewGroup) view, new ExposureRunnable.ShowListener() {
            @Override
            public void onAdShow() {
                tracker.reportShow(AdEvent.VIEW, info);
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        }));
    }
}
