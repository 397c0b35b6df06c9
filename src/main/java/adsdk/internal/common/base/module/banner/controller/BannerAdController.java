/*
 * Shows a banner ad in a caller's container and reports its life cycle. show stores the activity,
 * container, scale and listener, then builds a TemplateBannerAdView bound to the ad on the main
 * thread. The view calls back into this object, and onAdShown places the banner and adds a
 * ShowTrackerView and an exposure runnable that calls reportShow. createBanner builds a
 * replacement banner that slides in over the current one. The listener hears render success or
 * failure, show, click and dismiss; renderFail and notifyDismiss clear it so no later event
 * reaches it.
 */
package adsdk.internal.common.base.module.banner.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ad.banner.TemplateBannerAdView;
import app.ads.sdk.internal.ui.widget.ShowTrackerView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.math.BigDecimal;

import adsdk.internal.common.base.module.click.ClickHandler;
import adsdk.internal.common.base.module.exposure.ExposureRunnable;
import adsdk.internal.common.base.module.tracking.EventTracker;
import adsdk.lib.core.internal.common.touch.ClickTouchInfo;
import adsdk.internal.common.base.module.util.ClickAreaResolver;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import adsdk.internal.common.base.module.util.analytics.AdReporter;
import adsdk.internal.common.base.module.util.ui.DimensionUtils;

public class BannerAdController implements TemplateBannerAdView.BannerViewListener, ShowTrackerView.OnShownListener {

    /**
     * Exposure check built in onAdShown. pause and resume remove it from handler and post it
     * again, and destroy removes it.
     */
    public ExposureRunnable hideRunnable;
    public Context appContext;
    public EventTracker<BaseAdInfo> adTracker;
    public ClickHandler<BaseAdInfo> clickHelper;
    public Activity activity;
    public ViewGroup container;
    public TemplateBannerAdView bannerView;
    public ShowTrackerView flipView;
    public BaseAdInfo adInfo;
    /**
     * False until createBanner runs, so the first banner replaces the container contents while
     * later ones slide in.
     */
    public boolean slideEnabled;
    /**
     * Main-thread handler, so banner views are built and changed on the UI thread whatever thread
     * show or createBanner is called from.
     */
    public Handler handler;
    /**
     * Set in show and passed to every AdReporter call.
     */
    public long requestTime = 0;
    public BannerAd.BannerInteractionListener interactionListener;
    /**
     * Scale for the banner root, clamped into range in addBannerView.
     */
    public float scale;

    public BannerAdController(Context context, EventTracker<BaseAdInfo> clickTracker) {
        this.appContext = context.getApplicationContext();
        this.adTracker = clickTracker;
        this.handler = new Handler(Looper.getMainLooper());
        this.clickHelper = new ClickHandler<>(appContext, clickTracker);
    }

    @Override
    public void onAdUnavailable() {
        Logger2.error(Base64DecryptUtils.decrypt(new byte[] {}, 94), HexDecryptUtils.decrypt(new byte[] {}, 16));
        // Also reaches the listener as a render failure with the ERROR_3000 code, but unlike
        // renderFail it leaves the listener set. adInfo has already been set by show or by an
        // earlier bind.
        AdReporter.report(adInfo.getUpId(), adInfo, HexDecryptUtils.decrypt(new byte[] {}, 24), HexDecryptUtils.decrypt(new byte[] {}, 240), requestTime, Base64DecryptUtils.decrypt(new byte[] {}, 149));
        if (interactionListener != null) {
            interactionListener.onRenderFail(MimoAdError.ERROR_3000.ERROR_CODE, MimoAdError.ERROR_3000.ERROR_MSG);
        }
    }

    @Override
    public void onCloseClicked() {
        Logger2.warn(HexDecryptUtils.decrypt(new byte[] {}, 173), Base64DecryptUtils.decrypt(new byte[] {}, 32));
        // The close is reported, the listener is told of the dismissal and cleared, and then every
        // view is removed.
        adTracker.report(AdEvent.CLOSE, adInfo, null);
        notifyDismiss();
        destroy();
    }

    @Override
    public void pause() {
        Logger2.warn(HexDecryptUtils.decrypt(new byte[] {}, 118), HexDecryptUtils.decrypt(new byte[] {}, 212));
        if (hideRunnable != null) {
            // Stops the pending exposure check from running while paused.
            handler.removeCallbacks(hideRunnable);
        }
    }

    @Override
    public void resume() {
        Logger2.warn(Base64DecryptUtils.decrypt(new byte[] {}, 63), Base64DecryptUtils.decrypt(new byte[] {}, 146));
        if (hideRunnable != null) {
            // Removing before posting keeps a single copy of the check queued.
            handler.removeCallbacks(hideRunnable);
            handler.post(hideRunnable);
        }
    }

    public final void renderFail(int code, String message) {
        String error = HexDecryptUtils.decrypt(new byte[] {}, 89) + code + Base64DecryptUtils.decrypt(new byte[] {}, 25) + message;
        Logger2.error(Base64DecryptUtils.decrypt(new byte[] {}, 21), error);
        if (interactionListener != null) {
            interactionListener.onRenderFail(code, message);
            // Clearing the listener means later show, click or dismiss events are not delivered to
            // it.
            interactionListener = null;
        }
    }

    public ShowTrackerView findFlipView(ViewGroup parent) {
        // Looks only at direct children and returns the first ShowTrackerView, or null.
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child;
            if (((child = parent.getChildAt(i)) instanceof ShowTrackerView)) {
                return (ShowTrackerView) child;
            }
        }
        return null;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void createBanner(final BaseAdInfo baseAdInfo) {
        Logger2.warn(Base64DecryptUtils.decrypt(new byte[] {}, 136), Base64DecryptUtils.decrypt(new byte[] {}, 86));
        // Needs a container and an existing bannerView, so it only works after show has built a
        // banner and before destroy; otherwise it only logs.
        if (container == null || baseAdInfo == null || bannerView == null) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[] {}, 235),
                    Base64DecryptUtils.decrypt(new byte[] {}, 203) +
                            (container == null) +
                            HexDecryptUtils.decrypt(new byte[] {}, 188) +
                            (baseAdInfo == null) +
                            Base64DecryptUtils.decrypt(new byte[] {}, 34) +
                            (bannerView == null));
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    try {
                        // slideEnabled is set before bindAd so that the new view's onAdShown
                        // slides it in. adInfo changes only when bindAd does not throw.
                        slideEnabled = true;
                        TemplateBannerAdView bannerAdView = new TemplateBannerAdView(appContext);
                        bannerAdView.setViewListener(BannerAdController.this);
                        bannerAdView.bindAd(activity, baseAdInfo);
                        adInfo = baseAdInfo;
                    } catch (Exception e) {
                        Logger2.error(HexDecryptUtils.decrypt(new byte[] {}, 133), HexDecryptUtils.decrypt(new byte[] {}, 51), e);
                        onAdUnavailable();
                    }
                }
            });
        }
    }

    @Override
    public void onAdClicked(View clickArea, ClickTouchInfo response) {
        ClickAreaType areaType = ClickAreaResolver.getClickArea(clickArea);
        // Clicks on an area that clickHelper rejects are ignored entirely. Accepted clicks are
        // reported, handled and then passed to the listener, in that order.
        if (!clickHelper.canClick(adInfo, areaType)) {
            return;
        }
        Logger2.warn(Base64DecryptUtils.decrypt(new byte[] {}, 79), Base64DecryptUtils.decrypt(new byte[] {}, 236));
        adTracker.report(AdEvent.CLICK, adInfo, response);
        clickHelper.handleClick(adInfo, areaType);
        notifyClick();
    }

    public final void reportShow() {
        Logger2.warn(Base64DecryptUtils.decrypt(new byte[] {}, 157),
                Base64DecryptUtils.decrypt(new byte[] {}, 233));
        adTracker.reportShow(AdEvent.VIEW, adInfo);
        if (interactionListener != null) {
            interactionListener.onAdShow();
        }
    }

    public void destroy() {
        Logger2.warn(HexDecryptUtils.decrypt(new byte[] {}, 82), HexDecryptUtils.decrypt(new byte[] {}, 100));
        if (hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
        }
        if (container != null) {
            container.removeAllViews();
        }
        // bannerView is cleared, so later createBanner and slideBanner calls only log.
        clickHelper.release();
        bannerView = null;
    }

    public final void adjustLayout(final TemplateBannerAdView bannerView) {
        // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE. Only non-TEMPLATE_1 banners
        // in landscape are resized, and they stay hidden until the posted task runs after layout,
        // when getWidth is known.
        if (BannerAdTemplateType.typeOf(adInfo) != BannerAdTemplateType.TEMPLATE_1 && activity.getResources().getConfiguration().orientation == 2) {
            bannerView.setVisibility(View.INVISIBLE);

            bannerView.post(new Runnable() {
                @Override
                public void run() {
                    // Bounds come from the width given by DimensionUtils.dp(activity): at 2340
                    // they are 1560 and 1080, and at 1170 they are 780 and 540.
                    int maxW = DimensionUtils.dp(activity) * 1560 / 2340;
                    int minW = DimensionUtils.dp(activity) * 1080 / 2340;
                    TextView downloadView = bannerView.getDownLoadView();
                    if (downloadView != null) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) downloadView.getLayoutParams();
                        // The left margin grows from 7.3 dp at minW to about 12.4 dp at maxW, in
                        // proportion to the unclamped width. The integer product is formed before
                        // the division.
                        params.leftMargin = DimensionUtils.dp(bannerView.getContext(), 5.1f) * (bannerView.getWidth() - minW) / (maxW - minW) + DimensionUtils.dp(bannerView.getContext(), 7.3f);
                        params.rightMargin = DimensionUtils.dp(bannerView.getContext(), 10.9f);
                        downloadView.setLayoutParams(params);
                    }
                    ViewGroup.LayoutParams params = bannerView.getLayoutParams();
                    // A width outside minW to maxW is pinned to the nearer bound; a width inside
                    // that range is left as laid out.
                    if (bannerView.getWidth() > maxW) {
                        params.width = maxW;
                    } else if (bannerView.getWidth() < minW) {
                        params.width = minW;
                    }
                    bannerView.setLayoutParams(params);
                    bannerView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public final void notifyDismiss() {
        Logger2.warn(Base64DecryptUtils.decrypt(new byte[] {}, 110), HexDecryptUtils.decrypt(new byte[] {}, 60));
        if (interactionListener != null) {
            interactionListener.onAdDismiss();
            interactionListener = null;
        }
    }

    public final void addBannerView(TemplateBannerAdView bannerView) {
        Logger2.warn(HexDecryptUtils.decrypt(new byte[] {}, 229), Base64DecryptUtils.decrypt(new byte[] {}, 75));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // Without sliding, the container is emptied and the banner is added. With sliding, the
        // banner starts one width to the right, off screen, beside the current banner, and
        // slideBanner moves both.
        if (!this.slideEnabled) {
            container.removeAllViews();
            container.addView(bannerView, params);
        } else {
            bannerView.setTranslationX(DimensionUtils.dp(appContext));
            container.addView(bannerView, params);
            this.slideBanner(bannerView);
        }

        adjustLayout(bannerView);

        BigDecimal bs = BigDecimal.valueOf(scale);
        BigDecimal bp0 = BigDecimal.valueOf(0.0);
        BigDecimal bp1 = BigDecimal.valueOf(1.0);
        // The original value is compared: -0.5 becomes 0.01 and 1.5 becomes 1.0, while 0 and 0.8
        // stay as they are.
        if (bs.compareTo(bp0) < 0) {
            scale = 0.01f;
        }
        if (bs.compareTo(bp1) > 0) {
            scale = 1.0f;
        }
        if (bannerView.getBannerRoot() != null) {
            bannerView.getBannerRoot().setScaleX(scale);
            bannerView.getBannerRoot().setScaleY(scale);
        }
    }

    @Override
    public void onAdShown(final TemplateBannerAdView bannerView) {
        Logger2.warn(HexDecryptUtils.decrypt(new byte[] {}, 36), HexDecryptUtils.decrypt(new byte[] {}, 219));
        AdReporter.report(adInfo.getUpId(), adInfo, Base64DecryptUtils.decrypt(new byte[] {}, 222), Base64DecryptUtils.decrypt(new byte[] {}, 66), requestTime, "");
        if (container != null) {
            addBannerView(bannerView);
            // Any earlier ShowTrackerView is removed so the container holds one tracker. The new
            // tracker is added last, above the banner.
            flipView = findFlipView(container);
            if (flipView != null) {
                container.removeView(flipView);
            }
            flipView = new ShowTrackerView(container);
            // This class posts the exposure runnable only from resume; when it runs, it calls
            // reportShow.
            hideRunnable = new ExposureRunnable(handler, container, new ExposureRunnable.ShowListener() {
                @Override
                public void onAdShow() {
                    reportShow();
                }
            });
            flipView.setOnShownListener(this);
            container.addView(flipView);
        }

        if (interactionListener != null) {
            // Render success is reported even when container is null and nothing was placed.
            interactionListener.onRenderSuccess();
        }

    }

    public final void slideBanner(final TemplateBannerAdView bannerView) {

        Logger2.warn(Base64DecryptUtils.decrypt(new byte[] {}, 32), Base64DecryptUtils.decrypt(new byte[] {}, 151));
        // Refuses when there is no current banner, for example after destroy.
        if (this.bannerView == null) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[] {}, 208), Base64DecryptUtils.decrypt(new byte[] {}, 123));
            return;
        }
        int dp = DimensionUtils.dp(appContext); // screen width

        // Both animators run together: the current banner runs from its present translation X to
        // minus the width, and the new one runs from the width to 0.
        ObjectAnimator outOfScreenMove = ObjectAnimator.ofFloat(this.bannerView, Base64DecryptUtils.decrypt(new byte[] {}, 216), this.bannerView.getTranslationX(), -dp);
        ObjectAnimator intoScreenMove = ObjectAnimator.ofFloat(bannerView, HexDecryptUtils.decrypt(new byte[] {}, 98), dp, 0);

        final AnimatorSet set = new AnimatorSet();
        set.playTogether(outOfScreenMove, intoScreenMove);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the animation ends, the old banner is released and removed and the new one
                // becomes current. On cancel, the new one becomes current but the old one stays in
                // the container.
                if (BannerAdController.this.bannerView != null) {
                    BannerAdController.this.bannerView.release();
                    container.removeView(BannerAdController.this.bannerView);
                }
                BannerAdController.this.bannerView = bannerView;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                BannerAdController.this.bannerView = bannerView;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    public final void notifyClick() {
        Logger2.warn(Base64DecryptUtils.decrypt(new byte[] {}, 224), HexDecryptUtils.decrypt(new byte[] {}, 122));
        if (interactionListener != null) {
            interactionListener.onAdClick();
        }
    }

    public void show(final Activity activity, final BaseAdInfo baseAdInfo, ViewGroup parent, float scale, BannerAd.BannerInteractionListener listener) {

        requestTime = System.currentTimeMillis();
        Logger2.warn(HexDecryptUtils.decrypt(new byte[] {}, 195), Base64DecryptUtils.decrypt(new byte[] {}, 49));

        adInfo = baseAdInfo;
        this.activity = activity;
        this.interactionListener = listener;

        // A null ad fails at once with the ERROR_2001 code and leaves container and scale
        // unchanged.
        if (baseAdInfo == null) {
            renderFail(MimoAdError.ERROR_2001.ERROR_CODE, MimoAdError.ERROR_2001.ERROR_MSG);
            Logger2.error(HexDecryptUtils.decrypt(new byte[] {}, 233), HexDecryptUtils.decrypt(new byte[] {}, 149));
            return;
        }

        baseAdInfo.setLaunchActivity(activity);
        this.scale = scale;
        this.container = parent;
        // The view is built on the main thread, and an exception while binding becomes a render
        // failure through onAdUnavailable.
        handler.post(new Runnable() {
            @Override
            public void run() {

                try {
                    Logger2.warn(Base64DecryptUtils.decrypt(new byte[] {}, 42), HexDecryptUtils.decrypt(new byte[] {}, 19));
                    bannerView = new TemplateBannerAdView(appContext);
                    bannerView.setViewListener(BannerAdController.this);
                    bannerView.bindAd(activity, baseAdInfo);

                } catch (Exception e) {
                    Logger2.error(HexDecryptUtils.decrypt(new byte[] {}, 174), Base64DecryptUtils.decrypt(new byte[] {}, 44), e);
                    onAdUnavailable();
                }
            }
        });
    }
}
