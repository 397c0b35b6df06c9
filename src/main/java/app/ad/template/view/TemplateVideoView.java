/*
 * A video view for ad templates that inflates its layout into itself and locates a texture video
 * surface and a background image. Clicks on both are forwarded to an optional VideoListener. Mute
 * changes are applied first and then reported to the same listener. applyOrientation resizes the
 * background image for landscape or portrait, and it depends on createViews having already
 * assigned backgroundImage.
 */
package app.ad.template.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;

import player.ad.base.core.video.view.AdVideoBaseView;

import sdk.widget.ClickHelper;
import adsdk.lib.core.internal.common.util.ViewUtils;
import adsdk.lib.core.internal.common.util.ResourceIdResolver;

/**
 * 模板视频视图
 */
@SuppressLint("ClickableViewAccessibility")
public class TemplateVideoView extends AdVideoBaseView {

    /** 模板视频回调监听器 */
    public VideoListener videoListener;
    /**
     * The root returned by inflating the layout into this view; the child lookups search from it.
     */
    public View containerView;
    public ImageView backgroundImage;
    public TextureVideoView textureVideoView;

    public TemplateVideoView(Context context) {
        super(context);
    }

    /**
     * 设置视频静音状态
     * @param muted true=静音，false=取消静音
     */
    @Override
    public void setMuted(boolean muted) {
        // Applies the mute state through the base class before notifying the listener, so the
        // listener sees the state already in effect.
        setMute(muted);
        if (videoListener != null) {
            videoListener.onMuteChanged(muted);
        }
    }

    @Override
    public void applyOrientation(int orientation) {
        // The base orientation handling runs first, and then only the background image's size is
        // adjusted here.
        super.applyOrientation(orientation);

        // The cast assumes that the background image sits directly inside a FrameLayout in the
        // inflated layout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) backgroundImage.getLayoutParams();
        // Landscape stretches the background to full height and wraps its width; any other value
        // fills the width and wraps the height.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        backgroundImage.setLayoutParams(layoutParams);
    }

    @Override
    public void createViews(Context context) {
        // Passing this as the root attaches the inflated layout as a child of this view.
        containerView = ViewUtils.inflate(context, ResourceIdResolver.getLayoutId(Base64DecryptUtils.decrypt(new byte[]{}, 49)), this);

        View rootView = containerView;
        textureVideoView = (TextureVideoView) ViewUtils.findClickableView(rootView, ResourceIdResolver.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 117)), ClickAreaType.TYPE_VIDEO);
        //设置模板视频背景
        backgroundImage = (ImageView) ViewUtils.findClickableView(rootView, ResourceIdResolver.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 173)), ClickAreaType.TYPE_PICTURE);
        // The listener is read at click time, so a listener set after createViews still receives
        // clicks, and clicks with no listener are ignored.
        ClickHelper.setClickListener(backgroundImage, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoListener != null) {
                    videoListener.onViewClick(v);
                }
            }
        });
        // Clicks on the video surface go to the same onViewClick callback as the background, and
        // the passed view tells the two apart.
        ClickHelper.setClickListener(textureVideoView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoListener != null) {
                    videoListener.onViewClick(v);
                }
            }
        });
    }

    @Override
    public ImageView getBackgroundImageView() {
        return backgroundImage;
    }

    @Override
    public TextureVideoView getTextureVideoView() {
        return textureVideoView;
    }


    /**
     * 设置模板视频回调监听器
     * @param videoListener 监听器
     */
    public void setTemplateVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * Implemented by template code to receive clicks on the video area and mute changes.
     */
    public interface VideoListener {

        void onViewClick(View v);

        void onMuteChanged(boolean muted);
    }
}
