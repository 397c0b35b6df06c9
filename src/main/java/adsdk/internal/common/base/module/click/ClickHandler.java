/*
 * Opens an ad's landing page in a viewing activity when the ad is clicked, and stops doing so once
 * release drops the context. canClick checks that the context, the ad and the click area are all
 * present, and handleClick uses only the ad's landing-page URL.
 */
package adsdk.internal.common.base.module.click;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.internal.common.base.module.tracking.EventTracker;

/** Handles a click on an ad: opens the ad's landing page. Takes no clicks once released. */
public class ClickHandler<T extends BaseAdInfo> {
    public Context context;
    public EventTracker<T> tracker;

    public ClickHandler(Context context, EventTracker<T> tracker) {
        this.context = context;
        this.tracker = tracker;
    }

    public boolean canClick(T info, ClickAreaType areaType) {
        return context != null && info != null && areaType != null;
    }

    public void handleClick(T info, ClickAreaType areaType) {
        // info is read before any null check, so callers need a non-null ad, which canClick
        // confirms.
        String url = info.getLandingPageUrl();
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets startActivity work when the stored context is not an Activity, such as an
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void release() {
        context = null;
    }
}
