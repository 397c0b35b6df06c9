/*
 * Receives download and install status broadcasts for one ad, picked out by the key given at
 * construction, and forwards them to the attached AdDownloadStatusListener. onReceive drops
 * intents with another action or key. It then reads three int extras on TaskExecutors' executor
 * and maps the first to a static dispatch helper, which calls the matching instance method. Each
 * instance method logs, then calls the listener if one is attached, so listener callbacks arrive
 * on the executor's thread.
 */
package sdk.NativeAd2.HostRuleParser.HostRuleParser.HostRuleParser.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import AdContainer.ads.core.common.support.utils.TaskExecutors;

public class AdDownloadStatusReceiver extends BroadcastReceiver {
    /**
     * Compared with the key extra of each broadcast; a differing extra drops the broadcast, and a
     * null key matches only a missing extra.
     */
    public String key;
    /**
     * The listener that gets the events; while it is null, events are still logged but go nowhere.
     */
    public AdDownloadStatusListener adView;

    public AdDownloadStatusReceiver(String indefiner) {
        key = indefiner;
    }

    public void setAdView(AdDownloadStatusListener adView) {
        // A null argument leaves the current listener in place; only clearAdView removes it.
        if (adView == null) {
            return;
        }
        this.adView = adView;
    }

    public void clearAdView() {
        this.adView = null;
    }

    /**
     * Each static dispatch helper calls the instance method of its event on the given receiver, so
     * a null receiver throws NullPointerException.
     */
    public static void dispatchDownloadProgress(AdDownloadStatusReceiver bridge, int percent) {
        bridge.onDownloadProgress(percent);
    }

    public static void dispatchDownloadError(AdDownloadStatusReceiver bridge, int errorMsg) {
        bridge.onDownloadError(errorMsg);
    }

    public static void dispatchInstallStart(AdDownloadStatusReceiver bridge) {
        bridge.onInstallStart();
    }

    public static void dispatchAdRequest(AdDownloadStatusReceiver bridge) {
        bridge.onAdRequest();
    }

    public static void dispatchDownloadFinish(AdDownloadStatusReceiver bridge) {
        bridge.onDownloadFinish();
    }

    public static void dispatchInstallSuccess(AdDownloadStatusReceiver bridge) {
        bridge.onInstallSuccess();
    }

    public static void dispatchDownloadStart(AdDownloadStatusReceiver bridge) {
        bridge.onDownloadStart();
    }

    public static void dispatchProgressUpdate(AdDownloadStatusReceiver bridge, int mDownloadStatus) {
        bridge.onProgressUpdate(mDownloadStatus);
    }

    /**
     * Forwards to onAdLoaded.
     */
    public static void handler(AdDownloadStatusReceiver bridge) {
        bridge.onAdLoaded();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent, or one with a null or empty action, is ignored.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        final String action = intent.getAction();
        // Only the single action compared here gets past this point.
        if (!Base64DecryptUtils.decrypt(new byte[]{}, 24).equals(action)) {
            return;
        }
        String def = intent.getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 128));
        // TextUtils.equals treats two nulls as equal, so a receiver built with a null key takes
        // broadcasts that carry no key extra.
        if (!TextUtils.equals(key, def)) {
            return;
        }
        // Everything after the filters runs on the executor, so onReceive returns at once and
        // listener calls leave the broadcast thread.
        TaskExecutors.executor.execute(new Runnable() {
            @Override
            public void run() {
                // A missing extra reads as Integer.MIN_VALUE, which matches no case below, so an
                // intent without the first extra dispatches nothing.
                int isFirstInstalled = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 52), Integer.MIN_VALUE);
                int percent = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 249), Integer.MIN_VALUE);
                int status = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 229), Integer.MIN_VALUE);
                Object[] objects = new Object[0];
                Logger2.debugValues(Base64DecryptUtils.decrypt(new byte[]{}, 235), objects);

                // -8 starts the download, -3 passes status as a progress update, -2 passes status
                // as the error code, 1 goes to onAdRequest, 2 finishes, 3 starts the install, 4
                // marks the install done, and 5 looks further at status.
                switch (isFirstInstalled) {
                    case -8:
                        dispatchDownloadStart(AdDownloadStatusReceiver.this);
                        break;
                    case -3:
                        dispatchProgressUpdate(AdDownloadStatusReceiver.this, status);
                        break;
                    case -2:
                        dispatchDownloadError(AdDownloadStatusReceiver.this, status);
                        break;
                    case 1:
                        dispatchAdRequest(AdDownloadStatusReceiver.this);
                        break;
                    case 2:
                        dispatchDownloadFinish(AdDownloadStatusReceiver.this);
                        break;
                    case 4:
                        dispatchInstallSuccess(AdDownloadStatusReceiver.this);
                        break;
                    case 3:
                        dispatchInstallStart(AdDownloadStatusReceiver.this);
                        break;
                    // With status -3 this fires onAdLoaded, and with status -2 it passes percent
                    // on. For example, 5, status -2 and percent 40 reach onDownloadProgress(null,
                    // 40); any other status does nothing.
                    case 5:
                        switch (status) {
                            case -3:
                                handler(AdDownloadStatusReceiver.this);
                                break;
                            case -2:
                                dispatchDownloadProgress(AdDownloadStatusReceiver.this, percent);
                                break;
                        }
                        break;
                }
            }
        });
    }

    /**
     * Each instance method from here on copies adView into a local before the null check, so a
     * clearAdView in between cannot null it between check and call. The ad and file arguments
     * passed to the listener are always null.
     */
    public final void onDownloadProgress(int percent) {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 164), HexDecryptUtils.decrypt(new byte[]{}, 8));
        AdDownloadStatusListener view = adView;
        if (view != null) {
            view.onDownloadProgress(null, percent);
        }
    }

    public final void onInstallSuccess() {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 48), Base64DecryptUtils.decrypt(new byte[]{}, 141));
        AdDownloadStatusListener view = adView;
        if (view != null) {
            view.onInstallSuccess();
        }
    }

    public final void onDownloadStart() {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 122), Base64DecryptUtils.decrypt(new byte[]{}, 225));
        AdDownloadStatusListener view = adView;
        if (view != null) {
            view.onDownloadStart();
        }
    }

    public final void onProgressUpdate(int mDownloadStatus) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 240), HexDecryptUtils.decrypt(new byte[]{}, 108));
        AdDownloadStatusListener view = adView;
        if (view != null) {
            view.onProgressUpdate(mDownloadStatus);
        }
    }

    public final void onDownloadFinish() {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 4), Base64DecryptUtils.decrypt(new byte[]{}, 220));
        AdDownloadStatusListener view = adView;
        if (view != null) {
            view.onDownloadFinish(null, null);
        }
    }

    /**
     * errorMsg is the status extra, not a message text.
     */
    public final void onDownloadError(int errorMsg) {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 111), HexDecryptUtils.decrypt(new byte[]{}, 111));
        AdDownloadStatusListener view = adView;
        if (view != null) {
            view.onDownloadError(null, errorMsg);
        }
    }

    public final void onAdLoaded() {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 18), Base64DecryptUtils.decrypt(new byte[]{}, 220));
        AdDownloadStatusListener view = adView;
        if (view != null) {
            view.onAdLoaded(null);
        }
    }

    public final void onInstallStart() {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 60), Base64DecryptUtils.decrypt(new byte[]{}, 201));
        AdDownloadStatusListener view = adView;
        if (view != null) {
            view.onInstallStart();
        }
    }

    /**
     * Reaches the listener as onAdClick with a null ad.
     */
    public final void onAdRequest() {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 229), HexDecryptUtils.decrypt(new byte[]{}, 250));
        AdDownloadStatusListener view = adView;
        if (view != null) {
            view.onAdClick(null);
        }
    }
}
