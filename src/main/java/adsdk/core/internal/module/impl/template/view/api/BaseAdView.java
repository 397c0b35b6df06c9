/*
 * Callbacks an ad view receives for display, each video playback stage, clicks, click actions and
 * failures.
 */
package adsdk.core.internal.module.impl.template.view.api;

import android.view.View;

public interface BaseAdView {
    void onShow();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoEnd();

    void onClick(View clickArea);

    void onAction(View clickArea, String action);

    void onFailure(View clickArea, String message);
}
