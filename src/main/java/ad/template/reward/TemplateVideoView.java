/*
 * Video view for the reward template that inflates its own layout in createViews and picks out a
 * texture video view and a background image. These are registered as click areas of video and
 * picture type. Mute changes are applied and then reported to an optional listener. Orientation
 * changes resize the background image so it fills the height in landscape and the width otherwise.
 */
package ad.template.reward;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;

import adsdk.lib.core.internal.common.util.ViewUtils;
import adsdk.lib.core.internal.common.util.ResourceIdResolver;
import sdk.widget.ClickHelper;

@SuppressLint("ClickableViewAccessibility")
public class TemplateVideoView extends player.ad.base.core.video.view.AdVideoBaseView {
    public View rootView;
    public ImageView backgroundImage;
    public TextureVideoView textureVideo;
    /**
     * Optional; while it is null, mute changes are applied but not reported.
     */
    public TemplateVideoListener listener;

    public interface TemplateVideoListener {
        void onMuteChanged(boolean mute);
    }

    public TemplateVideoView(Context context) {
        super(context);
    }

    @Override
    public void setMuted(boolean mute) {
        // The mute state is applied before the listener is told, so the listener always sees the
        // state already in effect.
        setMute(mute);
        if (listener != null) {
            listener.onMuteChanged(mute);
        }
    }

    @Override
    public void applyOrientation(int orientation) {
        // The base class handles orientation first; only the background image sizing is adjusted
        // here. This needs backgroundImage to have been set by createViews and to carry
        // FrameLayout params, or the cast fails.
        super.applyOrientation(orientation);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) backgroundImage.getLayoutParams();
        // In landscape the image spans the full height and its width follows its content. Any
        // other value, including ORIENTATION_UNDEFINED, takes the portrait branch: full width,
        // content height.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        }
        backgroundImage.setLayoutParams(layoutParams);
    }

    @Override
    public void createViews(Context context) {
        // The inflate result is stored in rootView inside the call, and that root is then searched
        // for the video view, which is tagged as a video-type click area.
        textureVideo = (TextureVideoView) ViewUtils.findClickableView(rootView = ViewUtils.inflate(context,
                ResourceIdResolver.getLayoutId(HexDecryptUtils.decrypt(new byte[]{}, 84)), this),
                ResourceIdResolver.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 224)), ClickAreaType.TYPE_VIDEO);
        // Searched in the same inflated root, but tagged as a picture-type click area so clicks on
        // it are told apart from clicks on the video.
        backgroundImage = (ImageView) ViewUtils.findClickableView(rootView,
                ResourceIdResolver.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 182)), ClickAreaType.TYPE_PICTURE);
        ClickHelper.setClickListener(this, new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public ImageView getBackgroundImageView() {
        return backgroundImage;
    }

    @Override
    public TextureVideoView getTextureVideoView() {
        return textureVideo;
    }

    /**
     * Replaces any previous listener; passing null stops mute reports.
     */
    public void setTemplateVideoListener(TemplateVideoListener listener) {
        this.listener = listener;
    }
}
