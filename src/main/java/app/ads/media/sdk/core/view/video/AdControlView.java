/*
 * Drives the on-screen controls of a video ad: a countdown label and a mute toggle. bindViews
 * inflates the layout into a wrapper and registers this object as the mute button's click listener
 * and as the ad view's video listener. bindViews must run before progress or mute callbacks
 * arrive, because onProgress and setMuted use the views without null checks. Playback callbacks
 * store elapsed time, duration and an ended flag, which the skip checks then read.
 */
package app.ads.media.sdk.core.view.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import player.ad.base.core.video.view.AdVideoBaseView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.lib.core.internal.common.util.ResourceIdResolver;
import adsdk.lib.core.internal.common.util.ViewUtils;

public class AdControlView implements View.OnClickListener, AdVideoBaseView.VideoAdListener {

    public View rootView;
    public TextView countdownText;
    public ImageView muteButton;
    public Context context;
    public AdVideoBaseView adView;
    /**
     * Both fields are set only in onProgress, in the player's units; canSkip compares elapsedMs
     * with 30000, so it treats them as milliseconds.
     */
    public long elapsedMs, durationMs;
    public boolean videoEnded;

    public AdControlView(Context context, AdVideoBaseView adVideoBaseView) {
        this.context = context;
        adView = adVideoBaseView;
    }

    public void bindViews(ViewGroup wrapper) {
        // This guard makes repeated binding do nothing, so the views are inflated and the
        // listeners registered only once.
        if (rootView == null) {
            rootView = ViewUtils.inflate(context,
                    ResourceIdResolver
                            .getLayoutId(HexDecryptUtils.decrypt(new byte[] {}, 46)),
                    wrapper);
            countdownText = (TextView) ViewUtils.findClickableView(rootView,
                    ResourceIdResolver.getIdentifier(Base64DecryptUtils.decrypt(new byte[] {}, 18)), ClickAreaType.TYPE_COUNTDOWN);
            muteButton = (ImageView) ViewUtils.findView(rootView,
                    ResourceIdResolver
                            .getIdentifier(HexDecryptUtils.decrypt(new byte[] {}, 58)));
            muteButton.setOnClickListener(this);
            adView.setOnVideoAdListener(this);
        }
    }

    /**
     * Returns false while the ad view or its ad info is null; otherwise the ad info decides from
     * the latest progress and two fixed values of 30.
     */
    public boolean shouldShowSkipButton() {
        if (adView == null) {
            return false;
        }

        BaseAdInfo bai = adView.getAdInfo();
        if (bai == null) {
            return false;
        }

        return bai.isShowSkipButton(elapsedMs, durationMs,
                30L, 30L, false);
    }

    public boolean canSkip() {
        // Skippable once the video has ended or 30 seconds have played
        boolean canSkip = videoEnded || elapsedMs >= 30000L;
        return canSkip;
    }

    public void setCountdownClickListener(View.OnClickListener clickListener) {
        if (countdownText != null) {
            countdownText.setOnClickListener(clickListener);
        }
    }

    @Override
    public void onAdReady() {

    }

    @Override
    public void onVideoStart() {
        videoEnded = false;
    }

    @Override
    public void onVideoResume() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoEnd() {
        videoEnded = true;
    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onAdExpose() {

    }

    @Override
    public void onProgress(int progress, int duration) {
        elapsedMs = progress;
        durationMs = duration;
        // Remaining time in whole seconds
        String countdownStr = Math.round((double) Math.round(Math.max(duration - progress, 0) / 1000.0)) +
                HexDecryptUtils.decrypt(new byte[] {}, 121);

        // The extra suffix is added only when the ad info allows the skip button at the current
        // progress.
        if (shouldShowSkipButton()) {
            countdownStr +=
                    HexDecryptUtils.decrypt(new byte[] {}, 101);
        }
        countdownText.setText(countdownStr);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the view whose id matches the resolved mute id flips the mute state; clicks from
        // other views are ignored.
        if (viewId == ResourceIdResolver.getIdentifier(
                HexDecryptUtils.decrypt(new byte[] {}, 91))) {
            setMuted(!adView.muted);
        }
    }

    public void setMuted(boolean muted) {
        adView.setMute(muted);
        // The selected state is the inverse of muted, so a selected button means the sound is on.
        muteButton.setSelected(!muted);
    }

    @Override
    public void onHideIcon() {
        if (muteButton != null) {
            muteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMuteChanged(boolean mute) {
        // Mute changes reported by the ad view go through setMuted, which also calls
        // adView.setMute again with the same value.
        setMuted(mute);
    }
}
