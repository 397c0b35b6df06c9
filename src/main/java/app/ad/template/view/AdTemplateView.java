/*
 * An abstract RelativeLayout base for ad templates, in which subclasses expose their child views
 * through abstract getters and the shared logic sizes and decorates those views. After inflation,
 * bindViews runs first so the getters return the bound children, and then rounded outlines are
 * applied. Each onMeasure pass reshapes the image/video container to a 16:9 or 9:16 box based on
 * its measured width. The container lazily receives either an ImageView or a TemplateVideoView.
 * setScreenOrientation stores the orientation that a later getVideoView passes to the new video
 * view, so it should be called first.
 */
package app.ad.template.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import adsdk.lib.core.internal.common.util.ResourceIdResolver;
import ad.banner.OutlineProvider;
import adsdk.lib.core.internal.common.util.DpConverter;
import adsdk.core.internal.module.impl.template.view.api.TemplateViews;

public abstract class AdTemplateView extends RelativeLayout implements TemplateViews {

    /**
     * Null until getVideoView creates it; it stays set afterwards even if getImageView later
     * clears the container.
     */
    public TemplateVideoView videoView;
    /**
     * Null until getImageView creates it; it keeps its instance even after getVideoView clears the
     * container.
     */
    public ImageView imageView;
    /**
     * Starts at 0, which is Configuration.ORIENTATION_UNDEFINED, until setScreenOrientation is
     * called.
     */
    public int screenOrientation;

    public AdTemplateView(Context context) {
        super(context);
    }

    public AdTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdTemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void bindViews();

    /**
     * The default of false gives a landscape 16:9 container; subclasses override this for portrait
     * video.
     */
    public boolean isVerticalVideo() {
        return false;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    /**
     * Forces the container height from its width: for example, a measured width of 1080 gives
     * 1080*9/16 = 607 (integer division drops the .5), or 1080*16/9 = 1920 when the video is
     * vertical. A width of 0 gives a height of 0.
     */
    public void adjustVideoContainerSize() {
        ViewGroup imageVideoContainer = getImageVideoContainer();
        if (imageVideoContainer == null) {
            return;
        }
        ViewGroup.LayoutParams target = imageVideoContainer.getLayoutParams();
        if (target == null) {
            target = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Reads the width measured by the super.onMeasure that just ran, so this method only gives
        // meaningful sizes when called after a measure pass.
        final int measuredWidth = imageVideoContainer.getMeasuredWidth();
        final boolean isVerticalVideo = isVerticalVideo();
        target.width = measuredWidth;
        target.height = isVerticalVideo ? measuredWidth * 16 / 9 : measuredWidth * 9 / 16;
        imageVideoContainer.setLayoutParams(target);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Must run before the outline steps, because they read the views that bindViews makes
        // available through the getters.
        bindViews();
        // setOutlineProvider and setClipToOutline exist only from API 21, so older devices keep
        // square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            applyAdContainerOutline();
            applyAppIconOutline();
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after the children have been measured, so the container's measured width is current
        // when its height is derived.
        adjustVideoContainerSize();
    }

    public void applyAppIconOutline() {
        ViewFlipper appIconView = getAppIconView();
        if (appIconView == null) {
            return;
        }
        // Uses the overridable radius, which defaults to 13.1dp, and clipping makes the icon
        // flipper's content follow the rounded shape.
        appIconView.setOutlineProvider(new OutlineProvider(getAppIconRoundingRadius()));
        appIconView.setClipToOutline(true);
    }
    public void applyAdContainerOutline() {
        ViewGroup adContainer = getAdContainer();
        if (adContainer == null) {
            return;
        }
        // The ad container always uses a fixed 6.54dp corner radius, converted to pixels for the
        // current density.
        adContainer.setOutlineProvider(new OutlineProvider(DpConverter.dpToPx(getContext(), 6.54f)));
        adContainer.setClipToOutline(true);
    }

    @Override
    public ViewGroup get() {
        return this;
    }

    /**
     * 获取图片视频区域容器
     */
    @Override
    public abstract FrameLayout getImageVideoContainer();

    /**
     * 获取图片视频区域的图片 ImageView（懒加载）
     */
    @Override
    public ImageView getImageView() {
        // Without a container there is nowhere to attach the image, so null is returned and no
        // view is created.
        ViewGroup imageVideoContainer = getImageVideoContainer();
        if (imageVideoContainer == null) {
            return null;
        }
        if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setTag(ResourceIdResolver.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 94)), ClickAreaType.TYPE_PICTURE.getTag());
            // Clears the container so the image fills it alone; this detaches any video view added
            // earlier, which still stays in the videoView field.
            imageVideoContainer.removeAllViews();
            imageVideoContainer.addView(imageView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER
            ));
        }
        return imageView;
    }


    /**
     * 获取图片视频区域的视频 TemplateVideoView（懒加载）
     */
    @Override
    public TemplateVideoView getVideoView() {
        // Returns null without creating anything when the subclass has no container.
        ViewGroup imageVideoContainer = getImageVideoContainer();
        if (imageVideoContainer == null) {
            return null;
        }
        if (videoView == null) {
            videoView = new TemplateVideoView(getContext());
            // The orientation is applied only once, at creation; later setScreenOrientation calls
            // do not update an existing video view.
            videoView.applyOrientation(getScreenOrientation());
            // Replaces whatever the container held, including an image view from getImageView, so
            // only the most recently created view is shown.
            imageVideoContainer.removeAllViews();
            imageVideoContainer.addView(videoView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER
            ));
        }
        return videoView;
    }

    @Override
    public abstract InterstitialSkipCountDownView getSkipCountDownView();

    @Override
    public abstract ViewFlipper getAppIconView();

    @Override
    public int getAppIconRoundingRadius() {
        // Subclasses may override this to change the icon corner radius that applyAppIconOutline
        // uses.
        return DpConverter.dpToPx(getContext(), 13.1f);
    }

    @Override
    public abstract TextView getBrandView();

    @Override
    public abstract TextView getSummaryView();

    @Override
    public abstract TextView getDownloadView();

    @Override
    public abstract ImageView getCloseBtnView();

    @Override
    public abstract MimoTemplateAppInfoView getAppInfoView();

    @Override
    public abstract MimoTemplateMarkView getMarkView();

    @Override
    public abstract MimoTemplateScoreView getScoreView();

    @Override
    public abstract MimoTemplateFiveElementsView getFiveElementsView();

    @Override
    public abstract TextView getDspView();

    @Override
    public abstract ViewGroup getBottomContentView();

    @Override
    public abstract EventRecordRelativeLayout getAdContainer();

    @Override
    public abstract ImageView getVolumeBtnView();

    @Override
    public abstract ProgressBar getVideoProgressView();

    @Override
    public abstract ImageView getVideoBackgroundView();


    public abstract int getPortraitAdContainerWidth();

    public abstract int getLandscapeAdContainerWidth();

    @Override
    public void setScreenOrientation(int screenOrientation) {
        // Stored before the null check, so the value still reaches a later getVideoView even when
        // there is no ad container.
        this.screenOrientation = screenOrientation;

        ViewGroup adContainer = getAdContainer();
        if (adContainer == null) {
            return;
        }
        ViewGroup.LayoutParams target = adContainer.getLayoutParams();
        if (target == null) {
            target = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Only ORIENTATION_PORTRAIT selects the portrait width; landscape, undefined and any other
        // value fall through to the landscape width.
        target.width = this.screenOrientation == Configuration.ORIENTATION_PORTRAIT ? getPortraitAdContainerWidth() : getLandscapeAdContainerWidth();
        adContainer.setLayoutParams(target);

        ImageView videoBackgroundView = getVideoBackgroundView();
        if (videoBackgroundView != null) {
            ViewGroup.LayoutParams backgroundLp = videoBackgroundView.getLayoutParams();
            // In landscape the background fills the height and wraps its width; every other
            // orientation fills the width and wraps the height.
            if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                backgroundLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                backgroundLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                backgroundLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                backgroundLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            videoBackgroundView.setLayoutParams(backgroundLp);
        }
    }
}
