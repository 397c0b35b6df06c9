// Stand-in for the MiMo ad SDK's ad info (com.miui.zeus.mimo.sdk, a closed ad SDK): the fields the
// project's ad views read, filled from the ad server's answer (here: by whoever builds the info).
package com.miui.zeus.mimo.sdk.server.api;

import android.app.Activity;

import org.json.JSONArray;

public class BaseAdInfo {
    public String id;
    public String landingPageUrl;
    public String upId;
    public String templateType;
    public String imgLocalPath;
    public String adMark;
    public String summary;
    public String bannerText;
    public boolean useAppElements;
    public String appName;
    public String appDeveloper;
    public String appVersion;
    public String appPrivacy;
    public String appPermission;
    public String packageName;
    public boolean popupActivate;
    public long downloadStartTime;
    public JSONArray dspWeight;
    public Activity launchActivity;
    public String downloadStartActivityClassName;
    public String validationInfo;
    public String popStyle;
    public int popScene;
    public long popExposedIntervalTime;
    public long popExposedTime;
    public long installCacheTime;

    public String getId() { return id; }
    public String getLandingPageUrl() { return landingPageUrl; }
    public String getUpId() { return upId; }
    public String getTemplateType() { return templateType; }
    public String getImgLocalPath() { return imgLocalPath; }
    public String getAdMark() { return adMark; }
    public CharSequence getAdMarkSpannable() { return adMark; }
    public String getSummary() { return summary; }
    public String getBannerText() { return bannerText; }
    public boolean isUseAppElements() { return useAppElements; }
    public String getAppName() { return appName; }
    public String getAppDeveloper() { return appDeveloper; }
    public String getAppVersion() { return appVersion; }
    public String getAppPrivacy() { return appPrivacy; }
    public String getAppPermission() { return appPermission; }
    public String getPackageName() { return packageName; }
    public boolean isPopupActivate() { return popupActivate; }
    public long getDownloadStartTime() { return downloadStartTime; }
    public JSONArray getDspWeight() { return dspWeight; }
    public String getDownloadStartActivityClassName() { return downloadStartActivityClassName; }
    public String getValidationInfo() { return validationInfo; }
    public String getPopStyle() { return popStyle; }
    public int getPopScene() { return popScene; }
    public long getPopExposedIntervalTime() { return popExposedIntervalTime; }
    public long getPopExposedTime() { return popExposedTime; }
    public long getInstallCacheTime() { return installCacheTime; }
    public void setLaunchActivity(Activity activity) { this.launchActivity = activity; }

    /** The skip button shows once the elapsed time passes the skip point of a video long enough to skip. */
    public boolean isShowSkipButton(long elapsedMs, long durationMs, long minDurationSec, long skipAfterSec, boolean always) {
        return always || (durationMs >= minDurationSec * 1000 && elapsedMs >= skipAfterSec * 1000);
    }
}
