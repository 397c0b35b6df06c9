/*
 * Declares every view a reward template exposes to the reward ad that fills it. This covers the ad
 * container, app icon and app info, brand, summary, download button, score, mark and five-elements
 * views. It also covers the video with its progress bar, volume button and skip countdown, plus
 * the main and end pages.
 */
package sdk.template.reward.view;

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

import ad.template.reward.TemplateVideoView;

/** The views of a reward template that the reward ad fills. */
public interface RewardTemplateViews {
    EventRecordRelativeLayout getAdContainer();

    RelativeLayout getAnimView();

    /**
     * An int radius for the app icon's corners, given by the template rather than read from a
     * view.
     */
    int getAppIconRoundingRadius();

    /**
     * The icon slot is a ViewFlipper, so it can hold several children and switch between them.
     */
    ViewFlipper getAppIconView();

    MimoTemplateAppInfoView getAppInfoView();

    ViewGroup getBottomContentView();

    TextView getBrandView();

    TextView getDownloadView();

    TextView getDspView();

    /**
     * The end page is the EndPageView FrameLayout defined alongside this interface.
     */
    EndPageView getEndPageView();

    MimoTemplateFiveElementsView getFiveElementsView();

    HandGuideBtn getHandGuideView();

    FrameLayout getImageVideoContainer();

    ViewGroup getMainPageView();

    MimoTemplateMarkView getMarkView();

    MimoTemplateScoreView getScoreView();

    RewardSkipCountDownView getSkipCountDownView();

    TextView getSummaryView();

    ProgressBar getVideoProgressView();

    TemplateVideoView getVideoView();

    ImageView getVolumeBtnView();

    /**
     * Takes the orientation as a plain int, and the interface itself sets no allowed range.
     */
    void setScreenOrientation(int orientation);
}
