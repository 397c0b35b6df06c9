/*
 * Renders an ad's H5 template into a caller-supplied ViewGroup and reports its lifecycle. bind
 * stores the ad, container and listener, then on the main thread replaces the container's children
 * with a new WebTemplateView, loads the template HTML and reports a view; a null ad or an empty
 * template reports ERROR_3008 instead. The page calls back through a WebEventCallback, which
 * routes clicks to the AdClickHandler, removes the view on close, and opens privacy or permission
 * pages in WebViewActivity. Events go to the AdEventTracker, AnalyticsHelper and the
 * TemplateAdInteractionListener. The static helpers only read or set this instance's fields or
 * call its methods.
 */
package AdContainer.NativeAd2.sdk.internal.template.render.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import ad.template.web.WebTemplateView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import AdContainer.NativeAd2.sdk.core.impl.util.ViewActivityUtils;
import AdContainer.sdk.core.ad.internal.utils.AppContextProvider;
import AdContainer.NativeAd2.core.ads.sdk.monitor.ActivityHolder;
import AdContainer.NativeAd2.HostRuleParser.HostRuleParser.HostRuleParser.core.analytics.AnalyticsHelper;
import AdContainer.sdk.core.ads.internal.tracking.AdEventTracker;
import AdContainer.sdk.core.impl.internal.runtime.AdInfoRecorder;
import AdContainer.sdk.sdk.sdk.sdk.sdk.AdClickHandler;
import sdk.template.web.TemplateUIController;

public class WebTemplateAdBinder {

    /**
     * The ad being shown, read by every callback. It stays null until bind and is replaced on each
     * bind.
     */
    public BaseAdInfo defaultCallback;
    public ViewGroup container;
    /**
     * The currently loaded WebTemplateView. Each bind's main-thread task replaces it, and the
     * close callback sets it to null.
     */
    public WebTemplateView bound;
    /**
     * Created in the constructor with the app context and a fixed name. Every event in trackEvent
     * goes through it.
     */
    public AdEventTracker<BaseAdInfo> secondaryPath;
    /**
     * Shares the same tracker as secondaryPath. destroy cancels it.
     */
    public AdClickHandler<BaseAdInfo> deviceId;
    /**
     * May be null; every call to it is null-checked first.
     */
    public TemplateAd.TemplateAdInteractionListener binderQueue;
    /**
     * Set when bind starts and passed to each AnalyticsHelper.trackAdEvent call made afterwards.
     */
    public long startTime;


    /**
     * Requires AppContextProvider to hold a context already.
     */
    public WebTemplateAdBinder() {
        Context context = AppContextProvider.getContext();
        secondaryPath = new AdEventTracker<>(context, Base64DecryptUtils.decrypt(new byte[] {}, 109));
        deviceId = new AdClickHandler<>(context, secondaryPath);
    }

    // Static accessors to the holder's state.
    public static void accessReportError(WebTemplateAdBinder holder, MimoAdError error) {
        holder.reportError(error);
    }

    /**
     * Returns the deviceId field; the click callback uses it for both the clickable check and the
     * click handling.
     */
    public static AdClickHandler startFetchThread(WebTemplateAdBinder holder) {
        return holder.deviceId;
    }

    public static ViewGroup getContainer(WebTemplateAdBinder holder) {
        return holder.container;
    }

    public static BaseAdInfo getAdInfo(WebTemplateAdBinder holder) {
        return holder.defaultCallback;
    }

    public static WebTemplateView fourthPath(WebTemplateAdBinder holder) {
        return holder.bound;
    }

    public static void accessTrackEvent(WebTemplateAdBinder holder, AdEvent event) {
        holder.trackEvent(event);
    }

    public static void accessReportAsync(WebTemplateAdBinder holder) {
        holder.reportAsync();
    }

    /**
     * Returns the same view it stores, so the call can be chained.
     */
    public static WebTemplateView setWebView(WebTemplateAdBinder holder, WebTemplateView view) {
        holder.bound = view;
        return view;
    }

    public static void accessOpenWebView(WebTemplateAdBinder holder, String url) {
        holder.openWebView(url);
    }

    public static TemplateAd.TemplateAdInteractionListener buildRequest(WebTemplateAdBinder holder) {
        return holder.binderQueue;
    }

    /**
     * Builds a new callback on every call. bind's task calls it once for each bind.
     */
    public static WebEventCallback flushPending(WebTemplateAdBinder holder) {
        return holder.createCallback();
    }

    public void bind(final BaseAdInfo adInfo, ViewGroup container,
            TemplateAd.TemplateAdInteractionListener listener) {
        Logger2.info(Base64DecryptUtils.decrypt(new byte[] {}, 85), Base64DecryptUtils.decrypt(new byte[] {}, 159));
        // Recorded on the calling thread before the main-thread task is queued, so later reports
        // include the wait for the main thread.
        startTime = System.currentTimeMillis();
        this.container = container;
        this.defaultCallback = adInfo;
        if (adInfo != null) {
            // The launch activity is taken from ActivityHolder at bind time, not when the view
            // appears.
            this.defaultCallback.setLaunchActivity(ActivityHolder.marketTypeValue().getActivity());
        }
        this.binderQueue = listener;

        // All view work is posted to the main handler because views may only be changed on the UI
        // thread; bind itself may be called from any thread.
        AppContextProvider.getMainHandler()
                .post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Old content is cleared before adInfo is checked, so a failed bind
                            // still leaves the container empty.
                            getContainer(WebTemplateAdBinder.this).removeAllViews();
                            setWebView(WebTemplateAdBinder.this, new WebTemplateView(AppContextProvider.getContext()));
                            if (null == adInfo) {
                                Logger2.warn(HexDecryptUtils.decrypt(new byte[] {}, 7),
                                        HexDecryptUtils.decrypt(new byte[] {}, 54));
                                reportError(MimoAdError.ERROR_3008);
                                return;
                            }
                            // TextUtils.isEmpty treats a null template and "" alike.
                            if (TextUtils.isEmpty(adInfo.getH5Template())) {
                                Logger2.warn(HexDecryptUtils.decrypt(new byte[] {}, 93),
                                        HexDecryptUtils.decrypt(new byte[] {},
                                                250));
                                reportError(MimoAdError.ERROR_3008);
                                return;
                            }
                            // The callback is set before loadHtml so that events the page raises
                            // while loading already reach this binder.
                            fourthPath(WebTemplateAdBinder.this).setTemplateUIControllerAdListener(flushPending(WebTemplateAdBinder.this));
                            fourthPath(WebTemplateAdBinder.this).loadHtml(adInfo.getH5Template());
                            getContainer(WebTemplateAdBinder.this).addView(fourthPath(WebTemplateAdBinder.this));
                            // The view is reported as soon as the WebTemplateView is added, not
                            // when the page finishes loading.
                            reportAsync();
                        } catch (Exception e) {
                            Logger2.error(Base64DecryptUtils.decrypt(new byte[] {}, 21),
                                    Base64DecryptUtils.decrypt(new byte[] {}, 154), e);
                            // An unexpected exception is logged and sent to the listener as
                            // ERROR_3001, bypassing reportError and its analytics event.
                            if (buildRequest(WebTemplateAdBinder.this) != null) {
                                buildRequest(WebTemplateAdBinder.this).onAdRenderFailed(MimoAdError.ERROR_3001.ERROR_CODE,
                                        MimoAdError.ERROR_3001.ERROR_MSG);
                            }
                        }
                    }
                });
    }

    /**
     * Logs the code and message and sends an analytics event only when an ad is set; the
     * listener's onAdRenderFailed is called even when adInfo is null.
     */
    public final void reportError(MimoAdError error) {
        String info = HexDecryptUtils.decrypt(new byte[] {}, 86) + error.ERROR_CODE
                + HexDecryptUtils.decrypt(new byte[] {}, 83) + error.ERROR_MSG;
        Logger2.warn(HexDecryptUtils.decrypt(new byte[] {}, 8), info);
        if (defaultCallback != null) {
            AnalyticsHelper
                    .trackAdEvent(defaultCallback.getUpId(), defaultCallback, HexDecryptUtils.decrypt(new byte[] {}, 31),
                            Base64DecryptUtils.decrypt(new byte[] {}, 103), startTime,
                            HexDecryptUtils.decrypt(new byte[] {}, 163));
        }
        if (binderQueue != null) {
            binderQueue.onAdRenderFailed(error.ERROR_CODE, error.ERROR_MSG);
        }
    }

    /**
     * Sends VIEW through trackEvent, then an analytics record with an empty last argument, then
     * onAdShow on the listener.
     */
    public final void reportAsync() {
        Logger2.warn(HexDecryptUtils.decrypt(new byte[] {}, 77),
                HexDecryptUtils.decrypt(new byte[] {}, 11));
        trackEvent(AdEvent.VIEW);
        AnalyticsHelper
                .trackAdEvent(defaultCallback.getUpId(), defaultCallback, HexDecryptUtils.decrypt(new byte[] {}, 10),
                        HexDecryptUtils.decrypt(new byte[] {}, 205), startTime, "");
        if (binderQueue != null) {
            binderQueue.onAdShow();
        }

    }

    public final WebEventCallback createCallback() {
        return new WebEventCallback() {
            @Override
            public void onClick(String areaType) {
                // typeOf turns the page's area string into a ClickAreaType, and isClickable
                // decides whether this ad accepts a click there. A refused click sends nothing at
                // all.
                ClickAreaType type = ClickAreaType.typeOf(areaType);
                if (!startFetchThread(WebTemplateAdBinder.this).isClickable(getAdInfo(WebTemplateAdBinder.this), type)) {
                    return;
                }
                // Order: the click handler acts first, then CLICK is tracked with the bound view's
                // event info, then the listener hears onAdClick.
                startFetchThread(WebTemplateAdBinder.this).handle(getAdInfo(WebTemplateAdBinder.this));
                trackEvent(AdEvent.CLICK);
                if (buildRequest(WebTemplateAdBinder.this) != null) {
                    buildRequest(WebTemplateAdBinder.this).onAdClick();
                }
            }

            @Override
            public void onClose() {
                // View removal and CLOSE tracking are posted to the main thread, while
                // onAdDismissed is called straight away on the calling thread. The listener is
                // therefore told of the dismissal before the view is removed.
                AppContextProvider.getMainHandler()
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                getContainer(WebTemplateAdBinder.this).removeView(fourthPath(WebTemplateAdBinder.this));
                                setWebView(WebTemplateAdBinder.this, null);
                                trackEvent(AdEvent.CLOSE);
                            }
                        });
                if (buildRequest(WebTemplateAdBinder.this) != null) {
                    buildRequest(WebTemplateAdBinder.this).onAdDismissed();
                }
            }

            @Override
            public void onPrivacy() {
                // Privacy and permission both go through openWebView, which ignores empty URLs.
                openWebView(getAdInfo(WebTemplateAdBinder.this).getAppPrivacy());
            }

            @Override
            public void onPermission() {
                openWebView(getAdInfo(WebTemplateAdBinder.this).getAppPermission());
            }
        };
    }

    /**
     * Cancels pending click handling and empties the container. It leaves bound, the ad and the
     * listener in place.
     */
    public void destroy() {
        Logger2.info(HexDecryptUtils.decrypt(new byte[] {}, 66), HexDecryptUtils.decrypt(new byte[] {}, 50));
        if (null != deviceId) {
            deviceId.cancel();
        }
        if (container != null) {
            container.removeAllViews();
        }
    }

    public final void openWebView(String url) {
        try {
            // Returns silently for an empty url, a missing container or an unusable activity, and
            // the listener is told nothing.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (container == null) {
                return;
            }

            Activity currentActivity = ViewActivityUtils.getActivity(container);
            if (currentActivity == null || ViewActivityUtils.isInvalid(currentActivity)) {
                return;
            }
            // The ad is recorded under its id before the activity starts; the intent carries that
            // id and the url rather than the ad object itself.
            AdInfoRecorder.record(defaultCallback.getId(), defaultCallback);
            Intent intent = new Intent(currentActivity, WebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[] {}, 7), defaultCallback.getId());
            intent.putExtra(HexDecryptUtils.decrypt(new byte[] {}, 82), url);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[] {}, 191),
                    HexDecryptUtils.decrypt(new byte[] {}, 130));
            currentActivity.startActivity(intent);
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[] {}, 165), Base64DecryptUtils.decrypt(new byte[] {}, 211));
        } catch (Exception e) {
            // Any exception while building or starting the intent is only logged.
            Logger2.error(Base64DecryptUtils.decrypt(new byte[] {}, 18),
                    HexDecryptUtils.decrypt(new byte[] {}, 141), e);
        }

    }

    public final void trackEvent(AdEvent event) {
        if (secondaryPath == null) {
            return;
        }
        // Only CLICK events carry the bound view's event info; every other event sends just the
        // ad.
        if (event == AdEvent.CLICK) {
            secondaryPath.trackEvent(event, defaultCallback, bound.getViewEventInfo());
        } else {
            secondaryPath.trackEvent(event, defaultCallback);
        }
    }

    /**
     * Extends TemplateUIController.AdListener and redeclares its four callbacks, so one instance
     * can serve as the WebTemplateView's listener.
     */
    public interface WebEventCallback extends TemplateUIController.AdListener {

        void onClick(String clickArea);

        void onClose();

        void onPrivacy();

        void onPermission();
    }
}
