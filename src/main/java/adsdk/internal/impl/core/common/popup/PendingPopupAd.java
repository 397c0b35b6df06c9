/*
 * Holds a snapshot of one ad's popup settings, copied from its ad info when it is queued, for
 * AdScheduler and the popup manager. Each instance gets an increasing id from a shared atomic
 * counter, so ads added from different threads get distinct keys in the manager's pending map.
 * lastShowTime starts as the time passed in, which the queue sorts by and the window check
 * measures from.
 */
package adsdk.internal.impl.core.common.popup;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.concurrent.atomic.AtomicLong;

/** A queued "open the installed app" popup: the ad's app and popup settings, and the time the app was installed. */
public class PendingPopupAd {
    /**
     * Starts at 1, and getAndIncrement hands out 1, 2, 3 and so on without a lock.
     */
    public static final AtomicLong NEXT_ID = new AtomicLong(1);

    public long id;
    public String adUnitId;
    public String brand;
    public String iconUrl;
    public String packageName;
    public String activityName;
    public String adKey;
    public String sign;
    public String typeCode;
    public int errorCode;
    public long interval;
    public long delay;
    public long cooldown;
    public long lastShowTime;

    public static PendingPopupAd createPendingAd(BaseAdInfo info, long enterTimestamp) {
        PendingPopupAd ad = new PendingPopupAd();
        ad.id = NEXT_ID.getAndIncrement();
        ad.adUnitId = info.getUpId();
        ad.brand = info.getBrand();
        ad.iconUrl = info.getIconUrl();
        ad.packageName = info.getPackageName();
        ad.activityName = info.getDownloadStartActivityClassName();
        // The ad's id is stored as text because it serves as the token in signature verification.
        ad.adKey = String.valueOf(info.getId());
        ad.sign = info.getValidationInfo();
        ad.typeCode = info.getPopStyle();
        // A non-zero value lets the manager show the popup whatever activity is in front.
        ad.errorCode = info.getPopScene();
        ad.interval = info.getPopExposedIntervalTime();
        ad.delay = info.getPopExposedTime();
        // The span in ms after lastShowTime during which the manager may show the popup.
        ad.cooldown = info.getInstallCacheTime();
        ad.lastShowTime = enterTimestamp;
        return ad;
    }

    public long getId() { return id; }
    public String getAdUnitId() { return adUnitId; }
    public String getBrand() { return brand; }
    public String getIconUrl() { return iconUrl; }
    public String getPackage() { return packageName; }
    public String getActivityName() { return activityName; }
    public String getAdKey() { return adKey; }
    public String getSign() { return sign; }
    public String getTypeCode() { return typeCode; }
    public int getErrorCode() { return errorCode; }
    public long getInterval() { return interval; }
    public long getDelay() { return delay; }
    public long getCooldown() { return cooldown; }
    public long getLastShowTime() { return lastShowTime; }
}
