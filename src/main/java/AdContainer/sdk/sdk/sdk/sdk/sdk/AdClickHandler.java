package AdContainer.sdk.sdk.sdk.sdk.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import AdContainer.NativeAd2.HostRuleParser.HostRuleParser.HostRuleParser.download.AppDownloadManager;
import AdContainer.core.core.core.core.helper.core.SystemInfoUtils;

/**
 * Acts on a click on an ad: opens its deeplink, else its app when installed, else downloads the app
 * from its action URL. After cancel() clicks are no longer acted on.
 */
public class AdClickHandler<T extends BaseAdInfo> {
    public final Context context;
    public final AdContainer.sdk.core.ads.internal.tracking.AdEventTracker<T> tracker;
    public boolean cancelled;

    public AdClickHandler(Context context, AdContainer.sdk.core.ads.internal.tracking.AdEventTracker<T> tracker) {
        this.context = context;
        this.tracker = tracker;
    }

    public void handle(T adInfo) {
        if (cancelled || adInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(adInfo.getDeeplink())) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adInfo.getDeeplink()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            } catch (Exception e) {
                // no app takes the deeplink: fall back to the app or its download
            }
        }
        if (!TextUtils.isEmpty(adInfo.getPackageName()) && SystemInfoUtils.isAppInstalled(context, adInfo.getPackageName())
                && SystemInfoUtils.launchApp(context, adInfo.getPackageName())) {
            return;
        }
        if (!TextUtils.isEmpty(adInfo.getActionUrl())) {
            AppDownloadManager.getInstance().load(context, adInfo, null);
        }
    }

    /** Clicks count on an ad, on any area, until cancelled. */
    public boolean isClickable(T adInfo, ClickAreaType area) {
        return !cancelled && adInfo != null;
    }

    public void cancel() {
        cancelled = true;
    }
}
