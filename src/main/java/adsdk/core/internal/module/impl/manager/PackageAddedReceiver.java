/*
 * Receives a broadcast naming an installed package and takes that package's ad record out of
 * ActivatePopupManager. It queues the record there as pending, stamped with the current time, when
 * no more than MAX_DELAY_MS have passed since the ad's download started.
 */
package adsdk.core.internal.module.impl.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.core.internal.module.impl.util.AdConstants;
import adsdk.internal.impl.core.common.popup.ActivatePopupManager;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

// Matches the package named in the broadcast to a tracked ad and hands it on
// when the ad's download started within the allowed time window.
public class PackageAddedReceiver extends BroadcastReceiver {
    public static final long MAX_DELAY_MS = AdConstants.INSTALL_TIMEOUT_MS;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        // For a data URI of the form package:com.example.app, the scheme-specific part is
        // com.example.app.
        String pkgName = uri.getSchemeSpecificPart();
        if (TextUtils.isEmpty(pkgName)) {
            return;
        }
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 20), pkgName);
        // The record is removed before the time check, so a late install drops it instead of
        // leaving it for later.
        BaseAdInfo baseAdInfo = ActivatePopupManager.getInstance().removeAdInfo(pkgName);
        if (baseAdInfo == null) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        long delayMs = currentTimeMillis - baseAdInfo.getDownloadStartTime();
        // With the one-hour limit, a download started 30 minutes ago gives 1,800,000 ms and is
        // queued, while one started 2 hours ago gives 7,200,000 ms and is not. Exactly one hour
        // still counts, and so does a negative delay.
        if (delayMs > MAX_DELAY_MS) {
            return;
        }
        ActivatePopupManager.getInstance().addPendingAd(baseAdInfo, currentTimeMillis);
    }
}
