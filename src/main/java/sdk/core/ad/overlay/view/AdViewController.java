package sdk.core.ad.overlay.view;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import ad.control.AdHost;
import app.sdk.nativead.core.AdContent;

/** Puts a native ad's view (the ad as the native ad part keeps it) in its host, with the app's name as the bottom view, and takes it off again. */
public class AdViewController {
    public final Activity activity;
    public final AdContent item;
    public TextView bottomView;
    public AdHost host;

    public AdViewController(Activity activity, AdContent item) {
        this.activity = activity;
        this.item = item;
    }

    public void setHost(AdHost host) {
        this.host = host;
        if (item != null && item.adView != null) {
            host.bindView(item.adView, item.adId);
        }
    }

    public View getBottomView() {
        if (bottomView == null) {
            ApplicationInfo info = activity.getApplicationInfo();
            bottomView = new TextView(activity);
            bottomView.setText(activity.getPackageManager().getApplicationLabel(info));
            bottomView.setGravity(Gravity.CENTER);
        }
        return bottomView;
    }

    public void close() {
        if (item != null) {
            AdHost.release(item.adView);
        }
        host = null;
    }
}
