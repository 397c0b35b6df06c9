/*
 * Draws a native ad as a bar along the bottom of the screen, BASE_WIDTH dp tall. createViews
 * inflates the bar layout, finds its title, button, description, media and close views, adds an
 * ad-mark row, records the ids in a Holder and fills the texts from settings with fallbacks.
 * setupLayout then sizes the view, and bind starts a looping swing on the title. Image or media
 * content goes into the media container over a backdrop that fillMedia draws from a bitmap, an
 * image URL or a plain color. close recycles the one bitmap this class keeps.
 */
package ad.sdk.core.ui.overlay;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.media.AdMediaView;
import com.yh.xxpsd.mig.R;

import ad.control.AdRequest;
import ad.overlay.core.view.ViewHolders.Holder;
import ad.sdk.core.ui.download.DownloadListener;
import adsdk.lib.core.internal.common.util.DpConverter;
import app.sdk.core.cache.image.AdImageLoader.AdImageListener;
import app.sdk.nativead.core.AdContent;
import app.sdk.nativead.core.base.NativeTemplateView;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

public class BottomBarTemplateView extends NativeTemplateView {

    /**
     * Holds either the copy made in setImageViewParams or the bitmap the URL loader delivered.
     * close recycles it, so no other view may keep using it.
     */
    public Bitmap imageBitmap; // 广告图片
    public LinearLayout logoContainer; // 广告标记容器
    public AdMediaView mediaContainer; // 广告媒体容器
    public RelativeLayout bottomBar; // 底部信息栏
    public TextView titleView; // 标题视图

    /**
     * Static and not final, so changing it affects every instance. It is both the bar height in
     * setupLayout and the base of the media width in createViews.
     */
    public static int BASE_WIDTH = 100; // 基础尺寸（dp）
    public ViewGroup rootView; // 根视图

    static {
        Base64DecryptUtils.decrypt(new byte[]{}, 142);
    }

    /**
     * 构造函数
     * @param context 上下文
     * @param adContent 广告主机对象
     */
    public BottomBarTemplateView(Context context, AdContent adContent) {
        super(context, adContent);
    }

    // 读取广告图片
    public static Bitmap getImageBitmap(BottomBarTemplateView manager) {
        return manager.imageBitmap;
    }

    // 保存广告图片并返回该图片
    public static Bitmap assignBitmap(BottomBarTemplateView manager, Bitmap bitmap) {
        manager.imageBitmap = bitmap;
        return bitmap;
    }

    // 读取当前的广告请求
    public static AdRequest currentRequest(BottomBarTemplateView manager) {
        return manager.request;
    }

    // 读取当前的广告请求
    public static AdRequest getRequest(BottomBarTemplateView manager) {
        return manager.request;
    }

    /**
     * 设置下载监听器
     * @param button 按钮视图
     */
    @Override
    public void setDownloadListener(final TextView button) {
        // 设置广告主机的下载监听器
        settings.onDownload(new DownloadListener() {
            @Override
            public void onDownloadStart(String url) {
            }

            @Override
            public void onDownloadComplete(String url) {
            }

            @Override
            public void onDownloadError(String url, String error) {
            }
        });
    }

    /**
     * 设置图像视图参数
     * @param image 广告图像
     */
    @Override
    public void setImageViewParams(Bitmap image) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        imageView.setImageBitmap(image);
        imageView.setId(R.id.mqz);

        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();

        // 设置布局参数并添加视图
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.gravity = Gravity.CENTER;
        // Only a small square keeps its own size: a 120 by 120 bitmap is shown at 120 by 120
        // pixels, centered. A 200 by 200 or a 120 by 90 bitmap fills the container.
        if (imageWidth == imageHeight && (imageWidth < 150 || imageHeight < 150)) {
            params.width = imageWidth;
            params.height = imageHeight;
        }
        // fillMedia draws the RGB_565 copy as a backdrop under the image view added after it.
        // close recycles the copy, while the bitmap passed in is left alone here.
        imageBitmap = image.copy(Bitmap.Config.RGB_565, true);
        fillMedia(mediaContainer, imageBitmap);
        mediaContainer.addView(imageView, params);
        setGGLogo(logoContainer);
    }

    /**
     * 设置媒体视图参数
     * @param mediaView 媒体视图
     */
    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        // settings.getImage() may be null; fillMedia then falls back to the image URL or a plain
        // color before the media view is laid on top.
        fillMedia(mediaContainer, settings.getImage());
        mediaContainer.addView(mediaView, params);
        setGGLogo(logoContainer);
    }

    /**
     * 初始化视图
     */
    @Override
    public void createViews() {
        // 加载布局文件
        rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.dv9, null);
        // Inflated with no parent, so the layout's own root params are not applied; these give
        // full width, content height and bottom gravity inside this view.
        FrameLayout.LayoutParams rootParamsLPm = new FrameLayout.LayoutParams(-1, -2);
        rootParamsLPm.gravity = Gravity.BOTTOM;
        addView(rootView, rootParamsLPm);

        // findViewById searches this view's tree, so these lookups depend on rootView having been
        // added just above.
        bottomBar = findViewById(R.id.asg);
        titleView = findViewById(R.id.izs);
        TextView downloadButton = findViewById(R.id.xgz);
        TextView descView = findViewById(R.id.ho5);
        mediaContainer = findViewById(R.id.gix);
        ImageView closeButton = findViewById(R.id.dnw);

        logoContainer = new LinearLayout(getContext());
        logoContainer.setOrientation(LinearLayout.HORIZONTAL);
        logoContainer.setId(R.id.fa9);
        RelativeLayout.LayoutParams adLabelParams = new RelativeLayout.LayoutParams(-2, -2);
        // Rules 11 and 12 are RelativeLayout.ALIGN_PARENT_RIGHT and ALIGN_PARENT_BOTTOM, which put
        // the ad mark in the bar's bottom right corner.
        adLabelParams.addRule(11);
        adLabelParams.addRule(12);

        bottomBar.addView(logoContainer, adLabelParams);

        // 创建并设置视图 ID 助手
        Holder activityHolderHelper = new Holder(rootView);
        activityHolderHelper.setTitleViewId(R.id.izs);
        activityHolderHelper.setVideoViewId(R.id.gix);
        activityHolderHelper.setLogoViewId(R.id.fa9);
        activityHolderHelper.setButtonViewId(R.id.xgz);
        activityHolderHelper.setDescViewId(R.id.ho5);
        holder = activityHolderHelper;

        // 按基础尺寸以 16:9 设置 mediaContainer 的宽度
        ViewGroup.LayoutParams mediaContainerParams = mediaContainer.getLayoutParams();
        // This relies on the params set by inflation. With BASE_WIDTH 100 and a density of 2,
        // width is 200 pixels, and the media width is 200 * 16 / 9 = 355 after integer division.
        int width = DpConverter.dpToPx(getContext(), BASE_WIDTH);
        mediaContainerParams.width = (width * 16 / 9);
        mediaContainer.setLayoutParams(mediaContainerParams);

        // 添加可点击的视图
        views.add(bottomBar);
        views.add(mediaContainer);
        views.add(titleView);
        views.add(downloadButton);

        // 设置视图内容
        String description = !TextUtils.isEmpty(this.settings.getDescription()) ? this.settings.getDescription() : "";
        // An empty description hides the view with INVISIBLE, which keeps its space so the rest of
        // the bar does not shift.
        if (!TextUtils.isEmpty(description)) {
            descView.setText(description);
        } else {
            descView.setVisibility(View.INVISIBLE);
        }

        String title = this.settings.getTitle();
        // The title and the button text each fall back to a fixed string when the ad has none.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setText(Base64DecryptUtils.decrypt(new byte[]{}, 7));
        }

        String buttonText = !TextUtils.isEmpty(this.settings.getButtonText()) ? this.settings.getButtonText()
                : HexDecryptUtils.decrypt(new byte[]{}, 59);
        downloadButton.setText(buttonText);

        // 设置点击监听器
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        setDownloadListener(titleView);
    }

    /**
     * 绑定广告数据
     * @param adContent 广告数据对象
     * @param adid 广告ID
     */
    @Override
    public void bind(AdContent adContent, String adid) {
        // super.bind runs first. The animator then swings the title through 13 keyframes (0, 15,
        // 0, -15 and so on) over 1000 ms per pass and repeats without end. It is kept in the base
        // class field animatorSet.
        super.bind(adContent, adid);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(titleView,
                HexDecryptUtils.decrypt(new byte[]{}, 5),
                0f, 15.0f, 0f, -15.0f, 0f, 15.0f, 0f, -15.0f, 0f, 15.0f, 0f, -15.0f, 0f);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animatorSet.setDuration(1000);
        animatorSet.play(animator);
        this.animatorSet = animatorSet;
        animatorSet.start();
    }

    /**
     * 更新布局
     */
    @Override
    public boolean setupLayout() {
        // 设置布局参数
        FrameLayout.LayoutParams parentContainer = new FrameLayout.LayoutParams(-1, DpConverter.dpToPx(getContext(), BASE_WIDTH));
        // Full width and BASE_WIDTH dp tall; 100 dp gives 200 pixels at a density of 2. This
        // method always returns true.
        setLayoutParams(parentContainer);
        return true;
    }

    /**
     * 资源回收
     */
    @Override
    public void close() {
        // The base close runs before the bitmap is recycled. The recycled check and the reset to
        // null make a second close skip the recycle.
        super.close();
        if (imageBitmap != null && !imageBitmap.isRecycled()) {
            imageBitmap.recycle();
            imageBitmap = null;
        }
    }

    /**
     * 填充媒体内容到 FrameLayout 中
     *
     * @param media FrameLayout，用于显示图片
     * @param bitmap 已有的图片，为 null 时按图片地址加载
     */
    public final void fillMedia(final FrameLayout media, Bitmap bitmap) {
        // With a bitmap, it is shown with the cover drawable stretched over it. Without one but
        // with an image URL, the same two layers are set up empty and filled when the load ends.
        // With neither, only a background color is set.
        if (bitmap != null) {
            ImageView imageView = createImageView(getContext(), bitmap);

            // 添加 ImageView
            media.addView(imageView, new FrameLayout.LayoutParams(-1, -1));

            ImageView coverView = new ImageView(getContext());
            coverView.setScaleType(ImageView.ScaleType.FIT_XY);
            coverView.setImageResource(R.drawable.eao);
            media.addView(coverView, new FrameLayout.LayoutParams(-1, -1));
        } else {
            final String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {

                // The empty image view is added before the cover, so the cover stays on top and
                // the loaded bitmap appears beneath it.
                final ImageView imageView = createImageView(getContext(), null);
                media.addView(imageView, new FrameLayout.LayoutParams(-1, -1));

                ImageView coverView = new ImageView(getContext());
                coverView.setScaleType(ImageView.ScaleType.FIT_XY);
                coverView.setImageResource(R.drawable.eao);
                media.addView(coverView, new FrameLayout.LayoutParams(-1, -1));

                // 加载图片
                loadImage(imageUrl, new AdImageListener() {
                    // Runs after the load finishes. It returns without touching the view if the
                    // template's request is null by then, and a null bitmap gets a background
                    // color instead.
                    @Override
                    public void onSuccess(String url, Bitmap bitmap) {
                        // Check if request object is null
                        if(getRequest(BottomBarTemplateView.this) == null) {
                            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 11),
                                    HexDecryptUtils.decrypt(new byte[]{}, 134));
                            return;
                        }

                        if(bitmap == null) {
                            Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 103),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 145));
                            // 使用默认背景颜色
                            media.setBackgroundColor(
                                    Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 117)));
                            return;
                        }

                        Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 170),
                                Base64DecryptUtils.decrypt(new byte[]{}, 170));
                        // The loaded bitmap replaces imageBitmap, so close recycles this one
                        // rather than any earlier copy.
                        assignBitmap(BottomBarTemplateView.this, bitmap);
                        imageView.setImageBitmap(getImageBitmap(BottomBarTemplateView.this));
                    }


                    @Override
                    public void onError(String url, String error) {
                        // Check if request object is null
                        if (currentRequest(BottomBarTemplateView.this) == null) {
                            Logger2.error(
                                    HexDecryptUtils.decrypt(new byte[]{}, 171),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 51));
                            return;
                        }
                        // On a failed load the container gets a plain background color in place of
                        // the image.
                        Logger2.info(
                                HexDecryptUtils.decrypt(new byte[]{}, 143),
                                Base64DecryptUtils.decrypt(new byte[]{}, 86) + error);
                        // 使用默认背景颜色
                        media.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 25)));
                    }
                });
            } else {
                // 使用默认背景颜色
                media.setBackgroundColor(
                        Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 208)));
            }
        }
        // Logged on every path, before any asynchronous load has finished.
        Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 30),
                HexDecryptUtils.decrypt(new byte[]{}, 30));
    }

    @Override
    public String getAdType() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 101);
    }
}
