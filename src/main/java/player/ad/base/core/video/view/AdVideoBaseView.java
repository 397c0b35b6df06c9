package player.ad.base.core.video.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;

/**
 * Base of the template video views: builds its child views (video surface, background image), keeps the ad,
 * the mute state and the screen orientation, and tells its VideoAdListener of the video's steps.
 */
public abstract class AdVideoBaseView extends FrameLayout {
    public BaseAdInfo adInfo;
    public boolean muted;
    public int orientation;
    public MediaPlayer mediaPlayer;
    public VideoAdListener videoAdListener;

    public AdVideoBaseView(Context context) {
        super(context);
        createViews(context);
    }

    public abstract void createViews(Context context);

    public abstract ImageView getBackgroundImageView();

    public abstract TextureVideoView getTextureVideoView();

    public BaseAdInfo getAdInfo() {
        return adInfo;
    }

    public void setOnVideoAdListener(VideoAdListener listener) {
        this.videoAdListener = listener;
    }

    public void setMuted(boolean muted) {
        setMute(muted);
    }

    /** Mutes or unmutes the playing video. */
    public void setMute(boolean mute) {
        this.muted = mute;
        if (mediaPlayer != null) {
            float volume = mute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public void applyOrientation(int orientation) {
        this.orientation = orientation;
    }

    public interface VideoAdListener {
        void onAdReady();

        void onVideoStart();

        void onVideoResume();

        void onVideoPause();

        void onVideoEnd();

        void onAdClose();

        void onAdExpose();

        void onProgress(int progress, int duration);

        void onHideIcon();

        void onMuteChanged(boolean mute);
    }
}
