/*
 * Abstract reward-ad template laid out as a relative layout: subclasses supply every child view
 * through the abstract getters and resolve them in initViews. After inflation, onFinishInflate
 * calls initViews and then, on API 21 and up, rounds the app icon with an outline. The video view
 * is built lazily on the first getVideoView call and becomes the only child of the image/video
 * container. Screen orientation is simply stored by setScreenOrientation and read back by
 * getOrientation.
 */
package ad.template.reward;

import android.content.Context;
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

import com.miui.zeus.mimo.sdk.ad.reward.view.RewardSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.HandGuideBtn;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import sdk.template.reward.view.RewardTemplateViews;
import sdk.template.reward.view.EndPageView;
import ad.banner.OutlineProvider;
import adsdk.lib.core.internal.common.util.DpConverter;

public abstract class AdTemplateView extends EventRecordRelativeLayout implements RewardTemplateViews {
    /**
     * Holds whatever value setScreenOrientation last received; 0 until it is first called.
     */
    public int orientation;
    /**
     * Null until the first getVideoView call; after that the same instance is returned, so the
     * container is cleared only once.
     */
    public TemplateVideoView videoView;

    public AdTemplateView(Context context) {
        super(context);
    }

    public AdTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdTemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs from onFinishInflate before applyOutline, so implementations must have getAppIconView
     * ready by the time it returns, or the icon is left unrounded.
     */
    public abstract void initViews();

    /**
     * Clips the icon flipper to an outline built from getAppIconRoundingRadius; when the subclass
     * returns no icon view nothing happens. setOutlineProvider and setClipToOutline need API 21,
     * which is why the caller checks the SDK level.
     */
    public void applyOutline() {
        ViewFlipper appIconView = getAppIconView();
        if (appIconView != null) {
            appIconView.setOutlineProvider(new OutlineProvider(getAppIconRoundingRadius()));
            appIconView.setClipToOutline(true);
        }
    }

    @Override
    public EventRecordRelativeLayout getAdContainer() {
        return this;
    }

    @Override
    public abstract RelativeLayout getAnimView();

    @Override
    public int getAppIconRoundingRadius() {
        // The radius is 13.1 dp converted for the current screen density, for example about 39 px
        // at a density of 3.0 (13.1 × 3 = 39.3).
        return DpConverter.dpToPx(getContext(), 13.1f);
    }

    @Override
    public abstract ViewFlipper getAppIconView();

    @Override
    public abstract MimoTemplateAppInfoView getAppInfoView();

    @Override
    public abstract ViewGroup getBottomContentView();

    @Override
    public abstract TextView getBrandView();

    @Override
    public abstract TextView getDownloadView();

    @Override
    public abstract TextView getDspView();

    @Override
    public abstract EndPageView getEndPageView();

    @Override
    public abstract MimoTemplateFiveElementsView getFiveElementsView();

    @Override
    public abstract HandGuideBtn getHandGuideView();

    @Override
    public abstract FrameLayout getImageVideoContainer();

    @Override
    public abstract ViewGroup getMainPageView();

    @Override
    public abstract MimoTemplateMarkView getMarkView();

    public int getOrientation() {
        return orientation;
    }

    @Override
    public abstract MimoTemplateScoreView getScoreView();

    @Override
    public abstract RewardSkipCountDownView getSkipCountDownView();

    @Override
    public abstract TextView getSummaryView();

    @Override
    public abstract ProgressBar getVideoProgressView();

    @Override
    public TemplateVideoView getVideoView() {
        // On first use this creates the video view and replaces any existing children of the
        // container, filling it in both directions (-1 is MATCH_PARENT) and centred. If the
        // container is null, the video view is still created and cached but never attached.
        if (videoView == null) {
            videoView = new TemplateVideoView(getContext());
            FrameLayout rootView = getImageVideoContainer();
            if (rootView != null) {
                rootView.removeAllViews();
                rootView.addView(videoView, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
            }
        }
        return videoView;
    }

    @Override
    public abstract ImageView getVolumeBtnView();

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Child views are resolved only after super has finished inflation, and the outline is
        // applied only after initViews has bound the icon view.
        initViews();
        if (Build.VERSION.SDK_INT >= 21) { // Build.VERSION_CODES.LOLLIPOP
            applyOutline();
        }
    }

    @Override
    public void setScreenOrientation(int orientation) {
        this.orientation = orientation;
    }
}
