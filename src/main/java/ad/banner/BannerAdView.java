/*
 * Renders one ad from a BaseAdInfo inside this FrameLayout. setAdInfo turns the ad's template type
 * into a layout id, inflates that layout into this view and binds its children and click
 * listeners. It then either reports a load failure, when there is no local image path, or decodes
 * the image on a background executor and fills the views on the main thread. Which children exist
 * depends on templateType: the text type has a single picture view, and the other types have a
 * flipper, summary, button and icon. Every click listener passes the touch point recorded by
 * onInterceptTouchEvent to BannerViewListener.
 */
package ad.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.core.lib.base.common.model.HttpResponse;
import adsdk.core.lib.base.common.util.parser.HostRuleParser;
import adsdk.core.lib.base.common.util.TaskExecutor2;
import adsdk.core.lib.base.common.util.AdResolver;
import adsdk.core.lib.base.common.util.AbstractAdManager;
import adsdk.core.lib.base.common.util.Logger2;
import adsdk.core.lib.base.common.util.BaseAdView;
import adsdk.core.lib.base.common.util.AppContextProvider;
import adsdk.core.lib.base.common.util.AdInitTask;
import adsdk.core.lib.base.common.util.image.BitmapOptionsFactory;

/**
 * 广告展示view
 */
public final class BannerAdView extends FrameLayout {

    /**
     * Holds two ImageViews showing the same bitmap. It is only looked up for non-text templates,
     * so it stays null for the text type, and stopAnimations checks for that.
     */
    public ViewFlipper flipper;
    public TextView adMarkView;
    public ImageView forwardView;
    /**
     * Recorded by onInterceptTouchEvent. It is created in the constructor so a click that arrives
     * without an earlier ACTION_DOWN still reports a non-null object.
     */
    public HttpResponse touchPoint;
    public ViewGroup bannerRoot;
    public BannerViewListener viewListener;
    /**
     * Time in milliseconds of the last ACTION_DOWN, used to measure how long the tap lasted.
     */
    public long touchDownTime;
    public Context context;
    public BaseAdInfo adInfo;
    /**
     * Set to -1 until the first intercepted touch, when the scaled touch slop is read from
     * ViewConfiguration.
     */
    public int touchSlop;
    /**
     * Layout id returned by resolveTemplateType. It is 0 until setAdInfo runs, and the is*Type
     * checks compare it against layout ids.
     */
    public int templateType;

    public TextView summaryView;
    public TextView buttonView;
    /**
     * The inflated template. Every child lookup searches inside it, so it must be set before
     * bindViews or updateButtonText run.
     */
    public ViewGroup contentRoot;
    public ImageView iconView;
    public ImageView closeView;
    public ImageView pictureView;

    public BannerAdView(Context context) {
        this(context, null);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = -1;
        touchPoint = new HttpResponse();
        templateType = 0;
        this.context = context;
    }

    /**
     * 加载广告图片
     */
    private void setImage(String imagePath) {
        // Decoding runs on the executor so file I/O stays off the main thread. All view changes
        // are posted back to the main thread.
        TaskExecutor2.executor.submit(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath, BitmapOptionsFactory.createOptions());
                BaseAdView.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isTextType()) {
                            Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 34), HexDecryptUtils.decrypt(new byte[]{}, 194));
                            flipper.removeAllViews();
                            // Two identical images give the flipper something to flip between.
                            for (int i = 0; i < 2; i++) {
                                ImageView imageView = (ImageView) AdInitTask.createClickableImage(context, AdResolver.getLayoutId(HexDecryptUtils.decrypt(new byte[]{}, 247)), ClickAreaType.TYPE_PICTURE);
                                imageView.setImageBitmap(bitmap);
                                imageView.setOnClickListener(getBannerViewClickListener());
                                flipper.addView(imageView);
                            }
                            // Flips every 3000 ms until stopAnimations is called.
                            flipper.setFlipInterval(3000);
                            flipper.startFlipping();
                            adMarkView.setText(adInfo.getAdMark());
                            // The summary colour resource is picked by a locale check, with one
                            // name for a Chinese locale and another otherwise.
                            summaryView.setTextColor(getResources().getColor(AdResolver.getColorId(HostRuleParser.isChineseLocale(getContext()) ? HexDecryptUtils.decrypt(new byte[]{}, 239) : Base64DecryptUtils.decrypt(new byte[]{}, 48))));
                            summaryView.setText(adInfo.getSummary());
                            // Each of these three calls checks its own condition (image type,
                            // button type, native template), so at most the matching ones take
                            // effect.
                            refreshButton();
                            highlightButton();
                            playIconAnimation();
                        } else {
                            Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 253), Base64DecryptUtils.decrypt(new byte[]{}, 92));
                            pictureView.setImageBitmap(bitmap);
                            adMarkView.setText(adInfo.getAdMark());
                        }
                        // Runs after either branch, so onShown is heard only once the bitmap has
                        // been applied.
                        BannerAdView.this.notifyShown();
                    }
                });
            }
        });
    }

    /**
     * A fresh listener is made per call. It reads the touchPoint field at click time, so it
     * reports the latest gesture rather than the one current when it was bound.
     */
    private View.OnClickListener getBannerViewClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewListener != null) {
                    viewListener.onBannerClick(view, touchPoint);
                }
            }
        };
    }

    /**
     * Only the image template updates its button here. Button templates go through highlightButton
     * instead.
     */
    public final void refreshButton() {
        if (isImageType()) {
            updateButtonText();
        }
    }

    public final void bindClick(View view, View.OnClickListener onClickListener) {
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
    }

    /**
     * The text is set at once. After 1000 ms the text turns white (-1 is 0xFFFFFFFF) and the
     * button gets a drawable background.
     */
    public final void highlightButton() {
        if (isButtonType()) {
            updateButtonText();
            AppContextProvider.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    buttonView.setTextColor(-1);
                    buttonView.setBackgroundResource(AdResolver.getDrawableId(Base64DecryptUtils.decrypt(new byte[]{}, 89)));
                }
            }, 1000L);
        }
    }

    /**
     * Hides the icon (8 is View.GONE) and animates the button instead. It needs adInfo to be set.
     */
    public final void playIconAnimation() {
        if (isNativeTemplate()) {
            iconView.setVisibility(8);
            buttonView.startAnimation(AnimationUtils.loadAnimation(getContext(), AdResolver.getAnimationId(HexDecryptUtils.decrypt(new byte[]{}, 223))));
        }
    }

    /**
     * Both views may be null for the text template, hence the checks.
     */
    public void stopAnimations() {
        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 178), HexDecryptUtils.decrypt(new byte[]{}, 153));
        if (flipper != null) {
            flipper.stopFlipping();
        }
        if (buttonView != null) {
            buttonView.clearAnimation();
        }
    }

    /**
     * Non-text templates bind the summary, flipper, button and icon, and the icon is drawn from a
     * drawable resource through Glide. The text template binds only pictureView. Both share the
     * root, ad mark, close and forward views. bindClick skips any view the template lacks.
     */
    public final void bindViews() {
        View clickableView;
        if (!isTextType()) {
            summaryView = (TextView) AdInitTask.findClickableView(contentRoot, AdResolver.getResourceId(Base64DecryptUtils.decrypt(new byte[]{}, 241)), ClickAreaType.TYPE_SUMMARY);
            flipper = (ViewFlipper) AdInitTask.findView(contentRoot, AdResolver.getResourceId(Base64DecryptUtils.decrypt(new byte[]{}, 75)));
            buttonView = (TextView) AdInitTask.findClickableView(contentRoot, AdResolver.getResourceId(Base64DecryptUtils.decrypt(new byte[]{}, 50)), ClickAreaType.TYPE_BUTTON);
            iconView = (ImageView) AdInitTask.findView(contentRoot, AdResolver.getResourceId(Base64DecryptUtils.decrypt(new byte[]{}, 117)));
            Glide.with(context).load(Integer.valueOf(AdResolver.getDrawableId(HexDecryptUtils.decrypt(new byte[]{}, 96)))).into(iconView);
            bindClick(summaryView, getBannerViewClickListener());
            clickableView = buttonView;
        } else {
            clickableView = pictureView = (ImageView) AdInitTask.findClickableView(contentRoot, AdResolver.getResourceId(Base64DecryptUtils.decrypt(new byte[]{}, 226)), ClickAreaType.TYPE_PICTURE);
        }
        // clickableView is the button for non-text templates and the picture for the text
        // template.
        bindClick(clickableView, getBannerViewClickListener());
        bannerRoot = (ViewGroup) AdInitTask.findClickableView(contentRoot, AdResolver.getResourceId(Base64DecryptUtils.decrypt(new byte[]{}, 51)), ClickAreaType.TYPE_OTHER);
        adMarkView = (TextView) AdInitTask.findClickableView(contentRoot, AdResolver.getResourceId(HexDecryptUtils.decrypt(new byte[]{}, 95)), ClickAreaType.TYPE_ADMARK);
        closeView = (ImageView) AdInitTask.findView(contentRoot, AdResolver.getResourceId(Base64DecryptUtils.decrypt(new byte[]{}, 45)));
        forwardView = (ImageView) AdInitTask.findClickableView(contentRoot, AdResolver.getResourceId(HexDecryptUtils.decrypt(new byte[]{}, 207)), ClickAreaType.TYPE_FORWARD);
        bindClick(bannerRoot, getBannerViewClickListener());
        bindClick(adMarkView, getBannerViewClickListener());
        bindClick(forwardView, getBannerViewClickListener());
        // Close gets its own listener, which calls onClose instead of onBannerClick.
        bindClick(closeView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewListener != null) {
                    viewListener.onClose();
                }
            }
        });
    }

    /**
     * Compares the resolved layout id, not the ad's template type string.
     */
    public final boolean isTextType() {
        return templateType == AdResolver.getLayoutId(Base64DecryptUtils.decrypt(new byte[]{}, 43));
    }

    public final boolean isImageType() {
        return templateType == AdResolver.getLayoutId(HexDecryptUtils.decrypt(new byte[]{}, 244));
    }

    public ViewGroup getBannerRoot() {
        return bannerRoot;
    }

    public final boolean isButtonType() {
        return templateType == AdResolver.getLayoutId(HexDecryptUtils.decrypt(new byte[]{}, 249));
    }

    /**
     * Unlike the is*Type checks, this compares the ad's own template type string, so adInfo and
     * its template type must be non-null.
     */
    public final boolean isNativeTemplate() {
        return adInfo.getTemplateType().equals(Base64DecryptUtils.decrypt(new byte[]{}, 35));
    }

    /**
     * Called by setAdInfo when the image path is empty. The view's visibility is left unchanged.
     */
    public void notifyLoadFailed() {
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 230), HexDecryptUtils.decrypt(new byte[]{}, 88));
        if (viewListener != null) {
            viewListener.onLoadFailed();
        }
    }

    /**
     * Visibility is set before onShown so the listener receives an already visible view.
     */
    public void notifyShown() {
        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 8), Base64DecryptUtils.decrypt(new byte[]{}, 55));
        setVisibility(View.VISIBLE);
        if (viewListener != null) {
            viewListener.onShown(this);
        }
    }

    /**
     * Looks the button up again by resource id on each call, then sets the banner text, the click
     * listener and the button animation. It does nothing if the template has no such view.
     */
    public final void updateButtonText() {
        TextView textView = (TextView) AdInitTask.findClickableView(contentRoot, AdResolver.getResourceId(Base64DecryptUtils.decrypt(new byte[]{}, 157)), ClickAreaType.TYPE_BUTTON);
        if (textView != null) {
            textView.setText(adInfo.getBannerText());
            textView.setOnClickListener(getBannerViewClickListener());
            AdInitTask.startButtonAnimation(textView);
        }
    }

    // Records touch coordinates; the on-screen position is only stored for a short tap.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Read lazily because the slop depends on the view's context and display density.
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        // Action 0 is ACTION_DOWN. A new object is created so the previous gesture's up and screen
        // values do not carry over.
        if (motionEvent.getAction() == 0) {
            touchDownTime = System.currentTimeMillis();
            touchPoint = new HttpResponse();
            touchPoint.downX = (int) motionEvent.getX();
            touchPoint.downY = (int) motionEvent.getY();
        } else if (motionEvent.getAction() == 1) {
            touchPoint.upX = (int) motionEvent.getX();
            touchPoint.upY = (int) motionEvent.getY();
            touchPoint.viewWidth = getWidth();
            touchPoint.viewHeight = getHeight();
            float abs = Math.abs(touchPoint.upX - touchPoint.downX);
            float abs2 = Math.abs(touchPoint.upY - touchPoint.downY);
            float abs3 = Math.abs(System.currentTimeMillis() - touchDownTime);
            // For example, with a slop of 24 px, a down at (100,50) and an up at (110,55) give a
            // dx of 10 and a dy of 5, which counts as a tap if it is also quicker than the tap
            // timeout. A 30 px drag leaves screenX and screenY unset. The stored screen position
            // is the view's top-left corner, not the touch point.
            if (abs < touchSlop && abs2 < touchSlop && abs3 < ViewConfiguration.getTapTimeout()) {
                int[] iArr = new int[2];
                getLocationOnScreen(iArr);
                touchPoint.screenX = iArr[0];
                touchPoint.screenY = iArr[1];
            }
        }
        // Returns the superclass result, so touches are only observed here and still reach the
        // children.
        return super.onInterceptTouchEvent(motionEvent);
    }

    /**
     * Order matters: adInfo must be set first because bindViews and isNativeTemplate read it, and
     * the template must be inflated before bindViews searches contentRoot.
     */
    public void setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
        templateType = AbstractAdManager.resolveTemplateType(adInfo.getTemplateType());
        contentRoot = (ViewGroup) AdInitTask.inflateTemplate(context, templateType, this);
        bindViews();
        String imgLocalPath = adInfo.getImgLocalPath();
        // A null or empty path fails at once and no decode is attempted.
        if (TextUtils.isEmpty(imgLocalPath)) {
            notifyLoadFailed();
        } else {
            setImage(imgLocalPath);
        }
    }

    /**
     * May be null. Every callback site checks for that before calling.
     */
    public void setViewListener(BannerViewListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Callbacks from this view to whoever hosts the ad.
     */
    public interface BannerViewListener {

        /**
         * 广告点击，view参数为点击广告的view
         */
        void onBannerClick(View view, HttpResponse touchPoint);

        /**
         * 广告加载成功，可以展示时调用
         */
        void onShown(BannerAdView bannerAdView);

        /**
         * 广告关闭
         */
        void onClose();

        /**
         * 广告加载失败
         */
        void onLoadFailed();

    }

}
