/*
 * Shows one banner ad in a template chosen from its ad info. bindAd inflates the template, finds
 * its parts, fills in their text and listeners, and then loads the local image. The TEMPLATE_2
 * template shows the image in a ViewFlipper of two copies, and other templates show it in one
 * ImageView; the banner then becomes visible. Clicks on the ad's parts go to
 * BannerViewListener.onAdClicked with the touch data that onInterceptTouchEvent records. The close
 * view calls onCloseClicked instead, and five-element links open WebViewActivity.
 * onImageUnavailable reports synchronously inside bindAd, so setViewListener should come before
 * bindAd.
 */
package ad.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import adsdk.lib.core.internal.common.touch.ClickTouchInfo;
import adsdk.lib.core.internal.common.anim.DownloadButtonAnimator;
import adsdk.lib.core.internal.common.util.DpConverter;
import AdContainer.ads.core.common.support.utils.TaskExecutors;
import adsdk.lib.core.internal.common.util.ResourceIdResolver;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import ad.banner.OutlineProvider;
import adsdk.lib.core.internal.common.util.ViewUtils;
import adsdk.lib.core.internal.common.util.MainThreadRunner;
import adsdk.lib.core.internal.common.util.ActivityUtils;
import adsdk.lib.core.internal.common.report.WebViewAdCache;

public final class TemplateBannerAdView extends FrameLayout {

    public BaseAdInfo adInfo;
    public ViewGroup container;
    public Context context;
    public BannerViewListener viewListener;
    /**
     * A negative value means the slop has not been read yet; the first intercepted touch fills it
     * in.
     */
    public int touchSlop = -1;
    /**
     * A new instance replaces this on every ACTION_DOWN, and listeners receive whichever instance
     * is current when they fire.
     */
    public ClickTouchInfo touchInfo = new ClickTouchInfo();
    public BannerAdTemplateType templateType;
    /**
     * updateDownloadAnimation creates this lazily, and release sets it back to null.
     */
    public DownloadButtonAnimator flipController;
    public TextView downloadView;
    public ViewFlipper flipper;
    public Activity activity;
    /**
     * Wall-clock time of the last ACTION_DOWN, used to measure how long a tap lasted.
     */
    public long downTime;
    public ViewGroup bannerRoot;
    public TextView summaryView;
    public TextView adMarkView;
    public ImageView closeView;
    public ImageView forwardView;
    public ImageView imageView;
    public MimoTemplateFiveElementsView fiveElementsView;

    public TemplateBannerAdView(Context context) {
        this(context, null);
    }

    public TemplateBannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemplateBannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void bindAd(Activity activity, BaseAdInfo adInfo) {
        this.adInfo = adInfo;
        this.activity = activity;

        // The template decides both the layout that is inflated and whether setImage uses the
        // flipper or the single image.
        templateType = BannerAdTemplateType.typeOf(adInfo);
        // The layout id also depends on isUseAppElements, and container is the root in which every
        // part is looked up.
        container = (ViewGroup) ViewUtils.inflate(context,
                templateType.getLayoutId(adInfo.isUseAppElements()), this);

        bindViews();

        String url = adInfo.getImgLocalPath();

        // With a null or empty local path no image loads and show is never called, so only
        // onAdUnavailable is reported.
        if (TextUtils.isEmpty(url)) {
            onImageUnavailable();
            return;
        }
        setImage(url);
    }

    /**
     * Each part is looked up by a resource id built from a string, together with its click area
     * type. A template may lack some parts, which is why each use below checks for null.
     */
    public final void bindViews() {
        summaryView = (TextView) ViewUtils.findClickableView(container,
                ResourceIdResolver.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 91)), ClickAreaType.TYPE_SUMMARY);
        flipper = (ViewFlipper) ViewUtils.findClickableView(container,
                ResourceIdResolver.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 182)), ClickAreaType.TYPE_PICTURE);
        downloadView = (TextView) ViewUtils.findClickableView(container,
                ResourceIdResolver.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 251)), ClickAreaType.TYPE_BUTTON);
        imageView = (ImageView) ViewUtils.findClickableView(container,
                ResourceIdResolver.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 151)), ClickAreaType.TYPE_PICTURE);
        bannerRoot = (ViewGroup) ViewUtils.findClickableView(container,
                ResourceIdResolver.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 164)), ClickAreaType.TYPE_OTHER);
        adMarkView = (TextView) ViewUtils.findClickableView(container,
                ResourceIdResolver.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 246)), ClickAreaType.TYPE_ADMARK);
        closeView = (ImageView) ViewUtils.findView(container,
                ResourceIdResolver.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 222)));
        forwardView = (ImageView) ViewUtils.findClickableView(container,
                ResourceIdResolver.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 163)), ClickAreaType.TYPE_FORWARD);
        fiveElementsView = (MimoTemplateFiveElementsView) ViewUtils.findClickableView(container,
                ResourceIdResolver.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 117)), ClickAreaType.TYPE_OTHER);

        // Each part gets its own listener instance, and all of them forward the clicked view to
        // onAdClicked.
        setClickListener(summaryView, getBannerViewClickListener());
        setClickListener(downloadView, getBannerViewClickListener());
        setClickListener(bannerRoot, getBannerViewClickListener());
        setClickListener(adMarkView, getBannerViewClickListener());
        setClickListener(forwardView, getBannerViewClickListener());

        // The close view only calls onCloseClicked and is never reported as an ad click.
        setClickListener(closeView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewListener != null) {
                    viewListener.onCloseClicked();
                }
            }
        });
        if (null != downloadView) {
            downloadView.setText(adInfo.getBannerText());
        }
        if (null != adMarkView) {
            adMarkView.setText(adInfo.getAdMarkSpannable());
        }

        if (null != summaryView) {
            summaryView.setText(adInfo.getSummary());
        }
        // Both item callbacks treat the given key as a URL and open it in the web view.
        if (fiveElementsView != null) {
            fiveElementsView.setTextColor(templateType.getFiveElementsTextColor());
            fiveElementsView.a(adInfo.getAppName(), adInfo.getAppDeveloper(),
                    adInfo.getAppVersion(), adInfo.getAppPrivacy(), adInfo.getAppPermission(), true,
                    templateType.isFiveElementsHasShadowLayer());
            fiveElementsView.setOnItemClickListener(new MimoTemplateFiveElementsView.g() {

                @Override
                public void a(View v, String key) {
                    openWebView(key);
                }

                @Override
                public void b(View v, String key) {
                    openWebView(key);
                }
            });
        }
    }


    // Queued on the background executor, then bound on the main thread
    private void setImage(String url) {
        // The background task only posts back to the main thread, so all view and Glide work below
        // runs on the UI thread.
        TaskExecutors.executor.submit(new Runnable() {
            @Override
            public void run() {
                MainThreadRunner.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        if (templateType == BannerAdTemplateType.TEMPLATE_2) {

                            flipper.setOnClickListener(getBannerViewClickListener());

                            // Old children are cleared first, so binding again still leaves
                            // exactly two images.
                            flipper.removeAllViews();
                            // Two copies of the same image are added, and the flipper swaps
                            // between them every 3000 ms.
                            for (int i = 0; i < 2; i++) {
                                ImageView imgView = new ImageView(getContext());
                                Glide.with(getContext()).load(url).centerCrop()
                                        .error(ResourceIdResolver.getDrawableId(HexDecryptUtils.decrypt(new byte[]{}, 83)))
                                        .placeholder(ResourceIdResolver.getDrawableId(HexDecryptUtils.decrypt(new byte[]{}, 211)))
                                        .into(imgView);
                                flipper.addView(imgView, new FrameLayout.LayoutParams(-1, -1));
                            }

                            // Outline clipping exists only from API 21; on older versions the
                            // images keep square corners. The 2.18 dp radius is converted to
                            // pixels for the current display.
                            if (Build.VERSION.SDK_INT >= 21) {
                                flipper.setOutlineProvider(new OutlineProvider(DpConverter.dpToPx(getContext(), 2.18f)));
                                flipper.setClipToOutline(true);
                            }
                            flipper.setFlipInterval(3000);
                            flipper.startFlipping();
                            // The download button animation starts only in the flipper template.
                            updateDownloadAnimation();

                        } else {
                            Glide.with(getContext()).load(url).into(imageView);
                            imageView.setOnClickListener(getBannerViewClickListener());
                        }

                        // The banner becomes visible once the image request is set up; Glide loads
                        // the image asynchronously, so it may appear later.
                        show();
                    }
                });
            }
        });
    }

    public void show() {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 34), HexDecryptUtils.decrypt(new byte[]{}, 64));
        setVisibility(View.VISIBLE);
        if (null != viewListener) {
            viewListener.onAdShown(this);
        }

    }

    /**
     * A new listener is built on each call, and it reads viewListener and touchInfo when the click
     * happens, so a listener set later is still used.
     */
    private OnClickListener getBannerViewClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewListener != null) {
                    viewListener.onAdClicked(v, touchInfo);
                }
            }
        };
    }

    public final void setClickListener(View view, OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public final void openWebView(String url) {
        try {
            // The method returns without reporting when the URL is empty or the activity is
            // finishing. Any exception from reporting or launching is logged and not rethrown.
            if (TextUtils.isEmpty(url) || ActivityUtils.isFinishing(activity)) {
                return;
            }
            // The play is reported before the activity starts, so it is recorded even if
            // startActivity then throws.
            WebViewAdCache.reportPlay(adInfo.getId(), adInfo);
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 0), adInfo.getId());
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 185), url);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 153), HexDecryptUtils.decrypt(new byte[]{}, 107));
            activity.startActivity(intent);
            Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 119), Base64DecryptUtils.decrypt(new byte[]{}, 249));
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 56), Base64DecryptUtils.decrypt(new byte[]{}, 237), e);
        }
    }

    /**
     * A running animation is stopped before restarting, and the controller is reused if one
     * exists. Nothing happens when the template has no download view.
     */
    public final void updateDownloadAnimation() {
        if (downloadView != null) {
            if (flipController != null && flipController.isAnimating()) {
                flipController.stopAnimation();
            }

            if (flipController == null) {
                flipController = new DownloadButtonAnimator(false);
            }
            flipController.setDownloadView(downloadView);
            flipController.startAnimation();
        }
    }

    /**
     * Logs a warning and reports onAdUnavailable; the banner is never made visible on this path.
     */
    public void onImageUnavailable() {
        Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 192), HexDecryptUtils.decrypt(new byte[]{}, 242));
        if (null != viewListener) {
            viewListener.onAdUnavailable();
        }
    }

    public void setViewListener(BannerViewListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Stops the flipper and the button animation and drops the controller, so the next
     * updateDownloadAnimation creates a new one. The listeners stay set.
     */
    public void release() {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 118), Base64DecryptUtils.decrypt(new byte[]{}, 12));
        if (null != flipper) {
            flipper.stopFlipping();
        }
        if (null != downloadView) {
            downloadView.clearAnimation();
        }
        if (null != flipController) {
            flipController.stopAnimation();
            flipController = null;
        }
    }

    public ViewGroup getBannerRoot() {
        return bannerRoot;
    }

    public TextView getDownLoadView() {
        return downloadView;
    }

    /**
     * This only records touch data and always defers to super, so the children still receive and
     * handle the touches. For gestures on a clickable child it runs before the child sees
     * ACTION_UP, so the up data is already filled when its click listener fires.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downTime = System.currentTimeMillis();
            // A fresh object is used here so that a listener holding the previous click's info
            // does not see it change.
            touchInfo = new ClickTouchInfo();
            touchInfo.downX = (int) ev.getX();
            touchInfo.downY = (int) ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            touchInfo.upX = (int) ev.getX();
            touchInfo.upY = (int) ev.getY();
            touchInfo.width = getWidth();
            touchInfo.height = getHeight();

            // For example, a touch down at (10,10) and up at (14,12) with a slop of 16 gives dx 4
            // and dy 2, so the gesture counts as a tap if it was also shorter than the tap
            // timeout.
            float dx = Math.abs(touchInfo.upX - touchInfo.downX);
            float dy = Math.abs(touchInfo.upY - touchInfo.downY);
            float dt = Math.abs(System.currentTimeMillis() - downTime);

            // This was a successful click, capture press location
            if (dx < touchSlop && dy < touchSlop && dt < ViewConfiguration.getTapTimeout()) {
                // Only for a tap, the position on screen of this view's top-left corner is stored,
                // not the touch point; otherwise screenX and screenY keep their values from the
                // new ClickTouchInfo.
                int[] tmpLocations = new int[2];
                getLocationOnScreen(tmpLocations);
                touchInfo.screenX = tmpLocations[0];
                touchInfo.screenY = tmpLocations[1];
            }
        }
        return super.onInterceptTouchEvent(ev);
    }


    public interface BannerViewListener {
        void onAdClicked(View clickView, ClickTouchInfo clickInfo);

        void onAdUnavailable();

        void onAdShown(TemplateBannerAdView bannerAdView);

        void onCloseClicked();
    }


}
