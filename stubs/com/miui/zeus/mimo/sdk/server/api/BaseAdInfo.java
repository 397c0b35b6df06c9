// Stand-in for the ad SDK's ad record (com.miui.zeus.mimo.sdk, not in this project): the fields the
// app reads from one ad of the ad server's answer (filled by Gson), with the getters the app calls.
package com.miui.zeus.mimo.sdk.server.api;

import android.text.SpannableString;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.List;

/**
 * Holds one ad's fields as public members, with plain getters and setters. getFirstAssetUrl gives
 * null for a missing or empty asset list. getAdMarkSpannable wraps the ad mark, or an empty string
 * for null, in a SpannableString. isShowSkipButton is true when always is set, or when the video
 * lasts at least minDurationSec seconds and elapsedMs has reached skipAfterSec seconds: a 15000 ms
 * video with limits of 5 and 5 shows the button at 5000 ms but not at 4000 ms.
 */
public class BaseAdInfo {
    /** The SDK's shared ad-info map that the app adds its ad's details to before a report. */
    public static HashMap adInfoMap = new HashMap();

    public long id;
    public String upId;
    public String packageName;
    public String actionUrl;
    public List<String> assetUrls;
    public String h5Template;
    public String templateType;
    public String templateAppName;
    public String summary;
    public String buttonName;
    public String brand;
    public String iconUrl;
    public String deeplink;
    public String validationInfo;
    public String downloadStartActivityClassName;
    public String imgLocalPath;
    public String adMark;
    public String appDeveloper;
    public String appVersion;
    public String appPrivacy;
    public String appPermission;
    public boolean useAppElements;
    public String adPassBack;
    public List<String> clickMonitorUrls;
    public List<String> viewMonitorUrls;
    public List<String> playMonitorUrls;
    public List<String> stopMonitorUrls;
    public List<String> finishMonitorUrls;
    public Parameters parameters;
    public transient Object launchActivity;
    public long refreshInterval;
    public String landingPageUrl;
    public String bannerText;
    public String appName;
    public boolean popupActivate;
    public long downloadStartTime;
    public JSONArray dspWeight;
    public String popStyle;
    public int popScene;
    public long popExposedIntervalTime;
    public long popExposedTime;
    public long installCacheTime;
    public int circulationMaxTime;

    public static class Parameters {
        public String popStyle;
        public String popExposedTime;
        public String popExposedIntervalTime;
        public String installCacheTime;
        public String popScene;
    }

    public long getId() { return id; }
    public String getUpId() { return upId; }
    public String getPackageName() { return packageName; }
    public String getActionUrl() { return actionUrl; }
    public String getFirstAssetUrl() { return assetUrls != null && !assetUrls.isEmpty() ? assetUrls.get(0) : null; }
    public String getH5Template() { return h5Template; }
    public String getTemplateType() { return templateType; }
    public String getTemplateAppName() { return templateAppName; }
    public String getSummary() { return summary; }
    public String getButtonName() { return buttonName; }
    public String getBrand() { return brand; }
    public String getIconUrl() { return iconUrl; }
    public String getDeeplink() { return deeplink; }
    public String getValidationInfo() { return validationInfo; }
    public String getDownloadStartActivityClassName() { return downloadStartActivityClassName; }
    public String getImgLocalPath() { return imgLocalPath; }
    public String getAdMark() { return adMark; }
    public CharSequence getAdMarkSpannable() { return new SpannableString(adMark == null ? "" : adMark); }
    public String getAppDeveloper() { return appDeveloper; }
    public String getAppVersion() { return appVersion; }
    public String getAppPrivacy() { return appPrivacy; }
    public String getAppPermission() { return appPermission; }
    public boolean isUseAppElements() { return useAppElements; }
    public String getAdPassBack() { return adPassBack; }
    public List<String> getClickMonitorUrls() { return clickMonitorUrls; }
    public List<String> getViewMonitorUrls() { return viewMonitorUrls; }
    public List<String> getPlayMonitorUrls() { return playMonitorUrls; }
    public List<String> getStopMonitorUrls() { return stopMonitorUrls; }
    public List<String> getFinishMonitorUrls() { return finishMonitorUrls; }
    public Parameters getParameters() { return parameters; }
    public void setLaunchActivity(Object launchActivity) { this.launchActivity = launchActivity; }
    public void setRefreshInterval(long refreshInterval) { this.refreshInterval = refreshInterval; }
    public void setCirculationMaxTime(int circulationMaxTime) { this.circulationMaxTime = circulationMaxTime; }
    public String getLandingPageUrl() { return landingPageUrl; }
    public String getBannerText() { return bannerText; }
    public String getAppName() { return appName; }
    public boolean isPopupActivate() { return popupActivate; }
    public long getDownloadStartTime() { return downloadStartTime; }
    public JSONArray getDspWeight() { return dspWeight; }
    public String getPopStyle() { return popStyle; }
    public int getPopScene() { return popScene; }
    public long getPopExposedIntervalTime() { return popExposedIntervalTime; }
    public long getPopExposedTime() { return popExposedTime; }
    public long getInstallCacheTime() { return installCacheTime; }

    /** The skip button shows once the elapsed time passes the skip point of a video long enough to skip. */
    public boolean isShowSkipButton(long elapsedMs, long durationMs, long minDurationSec, long skipAfterSec, boolean always) {
        return always || (durationMs >= minDurationSec * 1000 && elapsedMs >= skipAfterSec * 1000);
    }
}
