/*
 * Accessors for the views of an ad template layout: app details, text labels, image and video
 * media, close, volume and skip controls, and containers, plus one orientation setter.
 */
package adsdk.core.internal.module.impl.template.view.api;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.ad.template.view.TemplateVideoView;

import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

public interface TemplateViews {
    MimoTemplateAppInfoView getAppInfoView();

    MimoTemplateScoreView getScoreView();

    MimoTemplateMarkView getMarkView();

    MimoTemplateFiveElementsView getFiveElementsView();

    TextView getSummaryView();

    TextView getBrandView();

    TextView getDspView();

    TextView getDownloadView();

    ImageView getImageView();

    FrameLayout getImageVideoContainer();

    TemplateVideoView getVideoView();

    ImageView getVideoBackgroundView();

    ProgressBar getVideoProgressView();

    ImageView getVolumeBtnView();

    /**
     * A ViewFlipper, so the icon slot can hold several child views and show one at a time.
     */
    ViewFlipper getAppIconView();

    /**
     * The only getter here that returns a number rather than a view.
     */
    int getAppIconRoundingRadius();

    ViewGroup get();

    EventRecordRelativeLayout getAdContainer();

    ImageView getCloseBtnView();

    InterstitialSkipCountDownView getSkipCountDownView();

    ViewGroup getBottomContentView();

    /**
     * The only setter; the orientation is passed as a plain int with no declared range.
     */
    void setScreenOrientation(int screenOrientation);
}
