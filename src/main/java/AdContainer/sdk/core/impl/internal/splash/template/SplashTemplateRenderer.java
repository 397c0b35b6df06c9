/*
 * Renders a splash ad into a host container and runs its life cycle. show checks the ad, then on
 * the main thread inflates the template layout, fills its views, tags them with click areas and
 * wires listeners. It then starts the one-second countdown and the auto-dismiss timer, fades the
 * container in and reports the view. Clicks go through getClickListenerImpl to the tracker and
 * AdClickHandler. The skip button, a click and the auto-dismiss task all end in dismissAdImpl,
 * which fades the container out and notifies the SplashAdListener.
 */
package AdContainer.sdk.core.impl.internal.splash.template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.ad.splash.SplashAdTemplateType;
import com.miui.zeus.mimo.sdk.ad.splash.view.SplashSkipCountDownView;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import AdContainer.NativeAd2.sdk.core.common.util.AppResourceResolver;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import AdContainer.NativeAd2.sdk.core.impl.util.ViewActivityUtils;
import AdContainer.sdk.core.impl.internal.utils.SplashTiming;
import AdContainer.sdk.core.ad.internal.utils.AppContextProvider;
import AdContainer.sdk.core.ad.internal.utils.AdViewUtils;
import AdContainer.NativeAd2.HostRuleParser.HostRuleParser.HostRuleParser.core.task.SafeRunnable;
import AdContainer.NativeAd2.HostRuleParser.HostRuleParser.HostRuleParser.core.analytics.AnalyticsHelper;
import AdContainer.NativeAd2.core.ads.sdk.monitor.ActivityHolder;
import AdContainer.sdk.core.impl.internal.runtime.RepeatingTimer;
import AdContainer.sdk.core.impl.internal.runtime.AdInfoRecorder;
import AdContainer.sdk.core.impl.internal.effect.ButtonEffect;
import AdContainer.sdk.core.ads.internal.tracking.AdEventTracker;
import AdContainer.sdk.sdk.sdk.sdk.sdk.AdClickHandler;

public class SplashTemplateRenderer {
    /**
     * Both timings derive from SplashTiming.container. A value of 1000, for example, would give a
     * 250 ms fade and a 5000 ms auto-dismiss delay.
     */
    public static final int ANIM_DURATION = SplashTiming.container / 4;
    public static final int COUNTDOWN_DELAY = SplashTiming.container * 5;
    public AdClickHandler<BaseAdInfo> adLoader;
    public EventRecordRelativeLayout adLayout;
    public ButtonEffect buttonEffect;
    public SplashAd.SplashAdListener adListener;
    public BaseAdInfo adInfo;
    public long startTime;
    public SplashAdTemplateType templateType;
    /**
     * Runs the on-screen countdown. show starts it, and it stops only when the fade-out ends.
     */
    public RepeatingTimer instance = new RepeatingTimer();
    public ViewGroup container;
    public AdEventTracker<BaseAdInfo> adHelper;
    /**
     * The seconds shown on the skip view. It starts at 5 and each timer tick decrements it.
     */
    public int countDown = 5;

    // Dismisses the splash once the display time has run out.
    public Runnable dismissTask = new SafeRunnable(Base64DecryptUtils.decrypt(new byte[]{}, 139),
            HexDecryptUtils.decrypt(new byte[]{}, 65)) {
        @Override
        public void execute() throws Exception {
            dismissAdImpl();
        }
    };

    /**
     * The click handler shares this tracker, so the clicks it handles are reported through the
     * same base url.
     */
    public SplashTemplateRenderer() {
        Context context = AppContextProvider.getContext();
        adHelper = new AdEventTracker<BaseAdInfo>(context, Base64DecryptUtils.decrypt(new byte[]{}, 41));
        adLoader = new AdClickHandler<BaseAdInfo>(context, adHelper);
    }

    public final View.OnClickListener getClickListenerImpl() {
        return new View.OnClickListener() {
            public void onClick(View v) {
                // The area comes from the tag that AdViewUtils.findView set. AdClickHandler
                // decides from the ad and that area whether this view may react.
                ClickAreaType area = AdViewUtils.getClickAreaType(v);
                boolean clickable = adLoader.isClickable(adInfo, area);
                if (!clickable) {
                    return;
                }

                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 232),
                        Base64DecryptUtils.decrypt(new byte[]{}, 63));
                // The CLICK report is queued before the handler acts and before the splash is
                // dismissed, while adLayout still holds the tap's ViewEventInfo.
                reportEvent(AdEvent.CLICK);

                adLoader.handle(adInfo);

                reportClick();
            }
        };
    }

    // Restarts the effect on the action button, reusing the effect object when possible.
    public final void startButtonEffect(View view) {
        // A null view does nothing. An effect already attached to a view is released first, so the
        // old view's animation is cleared before the effect moves.
        if (view != null) {
            if (buttonEffect != null && buttonEffect.isReady()) {
                buttonEffect.release();
            }
            if (buttonEffect == null) {
                buttonEffect = new ButtonEffect(false);
            }

            buttonEffect.attach(view);
            buttonEffect.start();
        }
    }

    /**
     * Cancels the click handler, empties the container and cancels the auto-dismiss task, all
     * without notifying the listener.
     */
    public void dismiss() {
        if (adLoader != null) {
            adLoader.cancel();
        }

        if (container != null) {
            container.removeAllViews();
        }

        cancelDismissTask();
    }

    public void show(BaseAdInfo adinfo, ViewGroup container, SplashAd.SplashAdListener adListener) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 215),
                Base64DecryptUtils.decrypt(new byte[]{}, 143));
        this.adListener = adListener;
        // adInfo is not yet assigned at this point, so the error report below only reaches the
        // listener.
        if (adinfo == null || container == null) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 2), new StringBuilder()
                    .append(HexDecryptUtils.decrypt(new byte[]{}, 170)).append(adinfo == null)
                    .append(Base64DecryptUtils.decrypt(new byte[]{}, 62))
                    .append(container == null).toString());
            handleErrorImpl(MimoAdError.ERROR_3001);
            return;
        }
        String imgPath = adinfo.getImgLocalPath();
        // The image must already be stored locally. Without a path, the ad fails with ERROR_3000.
        if (TextUtils.isEmpty(imgPath)) {
            handleErrorImpl(MimoAdError.ERROR_3000);
            return;
        }

        // startTime is later sent with the show and error analytics.
        startTime = System.currentTimeMillis();
        templateType = SplashAdTemplateType.typeOf(ViewActivityUtils.getActivity(container));
        this.container = container;
        this.adInfo = adinfo;
        adInfo.setLaunchActivity(ActivityHolder.marketTypeValue().getActivity());
        // All view work is posted to the main handler, so show may be called from any thread and
        // returns before the layout exists.
        AppContextProvider.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The template type, chosen from the host Activity, decides which layout is
                    // inflated. The layout is inflated unattached and then added to the container.
                    adLayout = (EventRecordRelativeLayout) AdViewUtils.inflate(SplashTemplateRenderer.this.container.getContext(), templateType.getLayoutId());

                    SplashTemplateRenderer.this.container.addView(adLayout);

                    ImageView imgView = (ImageView) AdViewUtils.findView(SplashTemplateRenderer.this.adLayout, AppResourceResolver.getIdF(Base64DecryptUtils.decrypt(new byte[]{101, 104, 78, 43, 69, 85, 52, 57, 84, 83, 70, 65, 77, 49, 115, 69, 90, 103, 100, 107, 68, 50, 103, 97, 100, 81, 66, 117, 67, 103, 61, 61, 10}, 23)), ClickAreaType.TYPE_PICTURE);
                    TextView adMarkView = (TextView) AdViewUtils.findView(adLayout, AppResourceResolver.getIdF(Base64DecryptUtils.decrypt(new byte[]{}, 22)), ClickAreaType.TYPE_ADMARK);

                    TextView nameView = (TextView) AdViewUtils.findView(adLayout, AppResourceResolver.getIdF(Base64DecryptUtils.decrypt(new byte[]{}, 251)), ClickAreaType.TYPE_BRAND);
                    TextView summaryView = (TextView) AdViewUtils.findView(adLayout, AppResourceResolver.getIdF(Base64DecryptUtils.decrypt(new byte[]{}, 109)), ClickAreaType.TYPE_SUMMARY);

                    ViewGroup otherViewGroup = (ViewGroup) AdViewUtils.findView(adLayout, AppResourceResolver.getIdF(HexDecryptUtils.decrypt(new byte[]{}, 56)), ClickAreaType.TYPE_OTHER);
                    TextView clickTv = (TextView) AdViewUtils.findView(adLayout, AppResourceResolver.getIdF(Base64DecryptUtils.decrypt(new byte[]{}, 51)), ClickAreaType.TYPE_BUTTON);


                    MimoTemplateFiveElementsView fiveElementsView = (MimoTemplateFiveElementsView) AdViewUtils.findView(adLayout, AppResourceResolver.getIdF(HexDecryptUtils.decrypt(new byte[]{}, 108)));
                    SplashSkipCountDownView skipCountTv = (SplashSkipCountDownView) AdViewUtils.findView(adLayout, AppResourceResolver.getIdF(HexDecryptUtils.decrypt(new byte[]{}, 199)), ClickAreaType.TYPE_COUNTDOWN);
                    // Each view slot may be absent from a template layout, so every binding checks
                    // for null.
                    if (imgView != null) {
                        Glide.with(SplashTemplateRenderer.this.container.getContext()).load(imgPath).into(imgView);
                    }

                    if (adMarkView != null) {
                        adMarkView.setText(adInfo.getAdMarkSpannable());
                    }
                    if (nameView != null) {
                        nameView.setText(adInfo.getTemplateAppName());
                    }
                    if (summaryView != null) {
                        summaryView.setText(adInfo.getSummary());
                    }
                    if (clickTv != null) {
                        clickTv.setText(adInfo.getButtonName());
                        // The action button gets the pulse effect once its label is set.
                        startButtonEffect(clickTv);
                    }
                    if (skipCountTv != null) {
                        skipCountTv.setCountDown(String.valueOf(countDown));
                    }

                    if (fiveElementsView != null) {
                        fiveElementsView.setTextColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 67)));
                        fiveElementsView.a(null, adInfo.getAppDeveloper(), adInfo.getAppVersion(),
                                adInfo.getAppPrivacy(), adInfo.getAppPermission(), true, true);
                        // The five-elements row is always filled in but shown only when the ad
                        // asks for app elements. Tapping an item opens that link through logClick.
                        fiveElementsView.setVisibility(adInfo.isUseAppElements() ? View.VISIBLE : View.GONE);
                        fiveElementsView.setOnItemClickListener(new MimoTemplateFiveElementsView.g() {
                            @Override
                            public void a(View view, String s) {
                                logClick(s);
                            }

                            @Override
                            public void b(View view, String s) {
                                logClick(s);
                            }
                        });
                    }
                    // Each view gets its own listener instance. They all behave alike, because the
                    // click area is read from the view's tag at click time.
                    bindClick(imgView, getClickListenerImpl());
                    bindClick(adMarkView, getClickListenerImpl());
                    bindClick(nameView, getClickListenerImpl());
                    bindClick(summaryView, getClickListenerImpl());
                    bindClick(otherViewGroup, getClickListenerImpl());
                    bindClick(clickTv, getClickListenerImpl());

                    bindClick(skipCountTv, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Skipping reports CLOSE, which carries no monitor URLs, and dismisses
                            // without any click callback.
                            reportEvent(AdEvent.CLOSE);
                            dismissAdImpl();
                        }
                    });

                    // The first tick comes one second after this call, then one every second. The
                    // skip view reads 5 from setup, then 5, 4, 3, 2, 1, 0, 0 and so on. countDown
                    // goes to -1 after showing 0 and is set back to 0 on the next tick.
                    instance.start(1000, 1000, new Runnable() {
                        @Override
                        public void run() {
                            if (countDown <= 0) {
                                countDown = 0;
                            }
                            if (skipCountTv != null) {
                                skipCountTv.setCountDown(String.valueOf(countDown));
                            }

                            countDown--;
                        }
                    });

                    // The fade-in also schedules the auto-dismiss task. The VIEW event and the
                    // show callback follow only if that step did not throw.
                    showWithAnimation(SplashTemplateRenderer.this.container);
                    reportEvent(AdEvent.VIEW);
                    hideAdView();
                } catch (Exception e) {
                    Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 149),
                            HexDecryptUtils.decrypt(new byte[]{}, 193), e);
                    handleErrorImpl(MimoAdError.ERROR_3001);
                    if (adListener != null) {
                        adListener.onAdRenderFailed();
                    }
                }
            }
        });
    }

    /**
     * View slots that are absent from the template are skipped.
     */
    public final void bindClick(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public final void reportClick() {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 195),
                Base64DecryptUtils.decrypt(new byte[]{}, 69));
        if (adListener != null) {
            adListener.onAdClick();
        }
        // The listener learns of the click before the splash is dismissed, so onAdClick comes
        // before onAdDismissed.
        dismissAdImpl();
    }

    public final void reportEvent(AdEvent event) {
        Object[] args = {};
        Logger2.debugValues(HexDecryptUtils.decrypt(new byte[]{}, 105), args);
        if (event == AdEvent.CLICK) {
            // Only clicks carry the tap info recorded by the EventRecordRelativeLayout. The click
            // listeners are set only after adLayout is inflated, so it exists here.
            adHelper.trackEvent(event, adInfo, adLayout.getViewEventInfo());
        } else {
            adHelper.trackEvent(event, adInfo);
        }
    }

    public final void dismissAdImpl() {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 234),
                HexDecryptUtils.decrypt(new byte[]{}, 8));
        // This only starts the fade-out. onAdDismissed is sent at once, before the container is
        // cleared.
        removeDismissTimer();
        if (adListener != null) {
            adListener.onAdDismissed();
        }
    }

    public final void startDismissTimer() {
        // The dismiss task runs on the main handler COUNTDOWN_DELAY ms after the fade-in begins.
        AppContextProvider.getMainHandler().postDelayed(dismissTask, COUNTDOWN_DELAY);
    }

    public final void cancelDismissTask() {
        AppContextProvider.getMainHandler().removeCallbacks(dismissTask);
    }

    // Fades the container out, then clears it and stops the countdown.
    public final void removeDismissTimer() {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 182),
                Base64DecryptUtils.decrypt(new byte[]{}, 119));
        // Cancelling first keeps a pending auto-dismiss from firing again after a skip or click
        // has already closed the splash.
        cancelDismissTask();
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(ANIM_DURATION);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // container is the one saved by show. Clearing and hiding it also removes adLayout
                // from the screen.
                container.removeAllViews();
                container.setVisibility(View.GONE);

                instance.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        container.startAnimation(animation);
    }

    public final void showWithAnimation(View view) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 158),
                Base64DecryptUtils.decrypt(new byte[]{}, 151));
        startDismissTimer();
        AlphaAnimation animation = new AlphaAnimation(0, 1.0f);
        // The container is made visible before the fade starts, since an earlier fade-out leaves
        // it GONE.
        container.setVisibility(View.VISIBLE);
        animation.setDuration(ANIM_DURATION);
        view.startAnimation(animation);
    }

    public final void hideAdView() {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 67),
                Base64DecryptUtils.decrypt(new byte[]{}, 111));
        // Records the show in analytics with startTime, then tells the listener the ad is shown.
        AnalyticsHelper.trackAdEvent(adInfo.getUpId(), adInfo, Base64DecryptUtils.decrypt(new byte[]{}, 27),
                Base64DecryptUtils.decrypt(new byte[]{}, 111), startTime, "");
        if (adListener != null) {
            adListener.onAdShow();
        }
    }

    public final void handleErrorImpl(MimoAdError error) {

        String logInfo = Base64DecryptUtils.decrypt(new byte[]{}, 138) + error.ERROR_CODE
                + Base64DecryptUtils.decrypt(new byte[]{}, 3) + error.ERROR_MSG;
        Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 66), logInfo);
        // adInfo is null when show rejected its input. In that case analytics is skipped, but the
        // listener still gets onAdLoadFailed with the error's code and message.
        if (adInfo != null) {
            AnalyticsHelper.trackAdEvent(adInfo.getUpId(), adInfo, Base64DecryptUtils.decrypt(new byte[]{}, 50),
                    HexDecryptUtils.decrypt(new byte[]{}, 81), startTime,
                    Base64DecryptUtils.decrypt(new byte[]{}, 104));
        }
        if (adListener != null) {
            adListener.onAdLoadFailed(error.ERROR_CODE, error.ERROR_MSG);
        }
    }

    // Opens the given link in the SDK's web page.
    public final void logClick(String clickUrl) {
        try {
            // An empty link or a missing container opens nothing.
            if (TextUtils.isEmpty(clickUrl)) {
                return;
            }
            if (container == null) {
                return;
            }
            Activity activity = ViewActivityUtils.getActivity(container);
            // Nothing opens when the container is not inside an Activity or ViewActivityUtils
            // reports that Activity invalid.
            if (activity == null || ViewActivityUtils.isInvalid(activity)) {
                return;
            }
            // The ad is recorded by id so the web page, which receives the id as an extra, can
            // look it up in AdInfoRecorder.
            AdInfoRecorder.record(adInfo.getId(), adInfo);
            Intent intent = new Intent(activity, WebViewActivity.class);
            // NEW_TASK lets the page start in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 47), adInfo.getId());
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 148), clickUrl);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 158),
                    HexDecryptUtils.decrypt(new byte[]{}, 240));
            activity.startActivity(intent);
            Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 84),
                    HexDecryptUtils.decrypt(new byte[]{}, 195));
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 68),
                    HexDecryptUtils.decrypt(new byte[]{}, 88), e);
        }

    }
}
