/*
 * Turns an ad response into usable ads and works out how long each ad stays valid. getAdArray
 * walks the response down to one position's ad array and returns it with an error code and a stage
 * code. filterAds then drops ads whose install state already matches their requested action, and
 * reports each dropped ad. getTimeout adds a configured lifetime to the ad's load time, first
 * moved onto the SystemClock.elapsedRealtime clock, so deadlines can be compared against that
 * clock. A permission check is cached in one static volatile flag that all callers share.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.ad.AdRequestInfo;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.ad.ReportBatch;
import com.qq.e.comm.plugin.apkmanager.check.ApkPackageChecker;
import com.qq.e.comm.plugin.apkmanager.status.ApkStatusManager;
import com.qq.e.comm.plugin.common.AdUtil;
import com.qq.e.comm.plugin.common.ErrorReporter;
import com.qq.e.comm.plugin.config.ConfigManager;
import com.qq.e.comm.plugin.model.AdItem;
import com.qq.e.comm.plugin.report.ReportEvent;
import com.qq.e.comm.plugin.report.ReportListener;
import com.qq.e.comm.plugin.report.ReportSender;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.util.GDTLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginUtil {
    /**
     * Null until hasRequiredPermission first runs with a non-null context; after that it holds the
     * cached answer for the rest of the process.
     */
    public static volatile Boolean isRightPermission;

    public static int getDefaultType() {
        return 1;
    }

    /**
     * Returns 2 when the app is installed and the ad asks for action 1,
     * 1 when the app is missing and the ad asks for action 2, else 0.
     */
    public static int getInstallAction(Context context, JSONObject adJson) {
        boolean validType = AdInfoParser.isValidType(adJson);
        boolean apkType = isApkType(adJson);
        boolean landingPageType = isLandingPageType(adJson);
        JSONObject extInfo = adJson.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 120));
        String landingPackage = extInfo != null ? extInfo.optString(HexDecryptUtils.decrypt(new byte[]{}, 238)) : null;
        boolean hasLandingPackage = landingPageType && !TextUtils.isEmpty(landingPackage);
        int action = 0;
        if (validType || apkType || hasLandingPackage) {
            // A JSON type match takes precedence, then the apk type, which always checks one fixed
            // package name, then the package read from the landing-page extension object.
            String packageName = validType ? AdInfoParser.parseUrl(adJson) : apkType ? Base64DecryptUtils.decrypt(new byte[]{}, 20) : landingPackage;
            boolean installed = ApkPackageChecker.isInstalled(context, packageName);
            int optInt = adJson.optInt(HexDecryptUtils.decrypt(new byte[]{}, 110));
            // Any other pairing, such as installed with action 2 or an action of 0, leaves the
            // result at 0.
            if (installed && optInt == 1) {
                action = 2;
            } else if (!installed && optInt == 2) {
                action = 1;
            }
        }
        return action;
    }

    public static boolean isApkInstalled(Context context, AdItem adItem) {
        if (adItem.isAppAd()) {
            String packageName = adItem.getAppInfo().getPackageName();
            if (ApkStatusManager.getInstance().getStatus(context, packageName) == 1) {
                return true;
            }
        }
        return false;
    }

    public static long toElapsedTime(AdItem adItem) {
        if (adItem != null) {
            long loadTime = adItem.getLoadTime();
            // Load times later than the current wall clock are ignored, and the method falls back
            // to the current elapsed time.
            if (adItem.hasLoadTime() && loadTime <= System.currentTimeMillis()) {
                // values of five years or more are wall-clock times and get converted
                if (loadTime >= 157680000000L) {
                    // The wall-clock age is moved onto the elapsed clock; a load time 60000 ms
                    // before now becomes elapsedRealtime() minus 60000.
                    return (loadTime - System.currentTimeMillis()) + SystemClock.elapsedRealtime();
                }
                // Smaller values are taken as elapsed-realtime stamps, and they are kept only if
                // they are not in the future of that clock.
                if (loadTime <= SystemClock.elapsedRealtime()) {
                    return loadTime;
                }
            }
        }
        return SystemClock.elapsedRealtime();
    }

    /**
     * Returns either the ad array or null, paired with (error code, stage): stages 2001 to 2005
     * mark the check that failed, and a success returns (2000, 2000).
     */
    public static Pair<JSONArray, Pair<Integer, Integer>> getAdArray(JSONObject response, String adPosId, ReportListener reportListener, boolean sdkServer) {
        int optInt = response.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 16));
        int errCodeType = 5004;
        // A non-zero top-level code is reported as it is, but the returned pair carries 5004
        // rather than that code.
        if (optInt != 0) {
            ErrorReporter.reportError(reportListener, optInt, sdkServer);
            return new Pair<>(null, new Pair<>(Integer.valueOf(errCodeType), Integer.valueOf(2001)));
        }
        JSONObject data = response.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 99));
        if (data == null) {
            ErrorReporter.reportError(reportListener, errCodeType, sdkServer);
            return new Pair<>(null, new Pair<>(Integer.valueOf(errCodeType), Integer.valueOf(2002)));
        }
        JSONObject posData = data.optJSONObject(adPosId);
        if (posData == null) {
            ErrorReporter.reportError(reportListener, errCodeType, sdkServer);
            return new Pair<>(null, new Pair<>(Integer.valueOf(errCodeType), Integer.valueOf(2003)));
        }
        // Unlike the top-level check, a non-zero code for the position is both reported and
        // returned as the first value of the pair.
        int posRet = posData.optInt(HexDecryptUtils.decrypt(new byte[]{}, 232));
        if (posRet != 0) {
            ErrorReporter.reportError(reportListener, posRet, sdkServer);
            return new Pair<>(null, new Pair<>(Integer.valueOf(posRet), Integer.valueOf(2004)));
        }
        JSONArray adArray = posData.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 131));
        // An empty array is reported as 5025 but returned as 5004, so callers see the same code as
        // for a missing position.
        if (adArray == null || adArray.length() <= 0) {
            ErrorReporter.reportError(reportListener, 5025, sdkServer);
            return new Pair<>(null, new Pair<>(Integer.valueOf(errCodeType), Integer.valueOf(2005)));
        }
        return new Pair<>(adArray, new Pair<>(Integer.valueOf(2000), Integer.valueOf(2000)));
    }

    /**
     * Same filtering, without per-index flags.
     */
    public static List<JSONObject> filterAds(JSONArray adArray, AdRequestInfo requestInfo, String posId) {
        return filterAds(adArray, requestInfo, posId, null);
    }

    /**
     * Drops ads whose install state already matches their target action and
     * reports them; filteredFlags, when given, marks each dropped ad.
     */
    public static List<JSONObject> filterAds(JSONArray adArray, AdRequestInfo requestInfo, String posId, boolean[] filteredFlags) {
        List<JSONObject> result = new ArrayList<>();
        JSONArray filteredEvents = new JSONArray();
        if (adArray != null) {
            // When the flags array does not match the ad array in length, the method returns an
            // empty list at once, and nothing is reported or submitted.
            if (filteredFlags != null && adArray.length() != filteredFlags.length) {
                Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 100));
                return result;
            }
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 206) + adArray.length(), new Object[0]);
            ReportBatch reportBatch = new ReportBatch();
            Context context = SdkContext.getInstance().getContext();
            // Video ads take part in the install check only when this config value is positive.
            boolean checkVideoType = SdkContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 71), 0) > 0;
            for (int index = 0; index < adArray.length(); index++) {
                JSONObject ad = adArray.optJSONObject(index);
                boolean validType = AdInfoParser.isValidType(ad);
                boolean apkType = isApkType(ad);
                boolean landingPageType = isLandingPageType(ad);
                boolean videoType = isVideoType(ad);
                // An ad that matches no checked type is kept without any install check.
                if (!validType && !apkType && !landingPageType && (!checkVideoType || !videoType)) {
                    result.add(ad);
                    if (filteredFlags != null) {
                        filteredFlags[index] = false;
                    }
                    continue;
                }
                String packageName = null;
                if (validType) {
                    packageName = AdInfoParser.parseUrl(ad);
                } else if (apkType) {
                    packageName = HexDecryptUtils.decrypt(new byte[]{}, 228);
                } else {
                    JSONObject extInfo = ad.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 206));
                    if (extInfo != null) {
                        packageName = extInfo.optString(Base64DecryptUtils.decrypt(new byte[]{}, 0));
                    }
                    if (TextUtils.isEmpty(packageName)) {
                        result.add(ad);
                        if (filteredFlags != null) {
                            filteredFlags[index] = false;
                        }
                        continue;
                    }
                }
                boolean installed = ApkPackageChecker.isInstalled(context, packageName);
                int action = ad.optInt(HexDecryptUtils.decrypt(new byte[]{}, 11));
                int reportType = 2;
                try {
                    boolean filteredOut;
                    // Installed with action 1: the ad is dropped and its URL is queued with report
                    // type 2.
                    if (installed && action == 1) {
                        String reportUrl = ad.optString(HexDecryptUtils.decrypt(new byte[]{}, 91));
                        reportBatch.add(reportUrl, reportType);
                        filteredOut = true;
                    } else if (installed || action != 2) {
                        result.add(ad);
                        filteredOut = false;
                    } else {
                        reportType = 1;
                        String reportUrl = ad.optString(HexDecryptUtils.decrypt(new byte[]{12, 96}, 106));
                        reportBatch.add(reportUrl, reportType);
                        filteredOut = true;
                    }
                    // Flags are written before any reporting, so an exception thrown later still
                    // leaves the correct flag for this index.
                    if (filteredFlags != null) {
                        filteredFlags[index] = filteredOut;
                    }
                    if (!filteredOut) {
                        continue;
                    }
                    // From here on only dropped ads run: each one produces an install report, an
                    // event kept for the all-filtered report, and event 100202 with the action;
                    // event 100212 with the ad type code follows when the type is known.
                    AppInstallReporter.reportAppInstall(context, packageName, requestInfo, posId);
                    ReportEvent event = new ReportEvent();
                    event.put(HexDecryptUtils.decrypt(new byte[]{}, 55), packageName);
                    event.put(HexDecryptUtils.decrypt(new byte[]{}, 217), System.currentTimeMillis() + "");
                    String installState = installed ? HexDecryptUtils.decrypt(new byte[]{}, 201)
                            : HexDecryptUtils.decrypt(new byte[]{}, 29);
                    event.put(HexDecryptUtils.decrypt(new byte[]{}, 187), installState);
                    event.put(Base64DecryptUtils.decrypt(new byte[]{}, 236), posId);
                    event.put(HexDecryptUtils.decrypt(new byte[]{}, 98), AdUtil.getReportInfo(requestInfo));
                    filteredEvents.put(event);
                    ReportListener reportListener = new ReportListener();
                    reportListener.setPosId(requestInfo.getPosId());
                    reportListener.setAdType(requestInfo.getAdType());
                    reportListener.setAdId(ad.optString(Base64DecryptUtils.decrypt(new byte[]{}, 173)));
                    reportListener.setAdInfo(ad);
                    ReportSender.report(100202, reportListener, Integer.valueOf(action), event);
                    if (requestInfo.getAdType() != null) {
                        ReportSender.report(100212, reportListener, Integer.valueOf(requestInfo.getAdType().getCode()), event);
                    }
                } catch (Exception e) {
                    // A failure while reporting one ad is logged and skipped; the loop goes on
                    // with the next ad.
                    Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 104) + e.getMessage(), new Object[0]);
                }
            }
            int size = result.size();
            // For splash requests every kept ad after the first whose field is empty gets its URL
            // queued with report type 3; the first kept ad is never queued here.
            if (requestInfo.getAdType() == AdType.SPLASH && size > 1) {
                for (int index = 1; index < size; index++) {
                    JSONObject ad = result.get(index);
                    if (TextUtils.isEmpty(ad.optString(HexDecryptUtils.decrypt(new byte[]{}, 147)))) {
                        reportBatch.add(ad.optString(Base64DecryptUtils.decrypt(new byte[]{}, 227)), 3);
                    }
                }
            }
            // All queued URLs from this call go out together in one submit.
            reportBatch.submit();
        }
        // When a non-empty array is filtered down to nothing, the events gathered for the dropped
        // ads are sent at once as 100222 with the ad type code.
        if (adArray != null && adArray.length() > 0 && result.size() == 0 && requestInfo.getAdType() != null) {
            ReportEvent event = new ReportEvent();
            event.put(Base64DecryptUtils.decrypt(new byte[]{}, 35), filteredEvents);
            ReportSender.reportNow(100222, new ReportListener().setPosId(requestInfo.getPosId()),
                    Integer.valueOf(requestInfo.getAdType().getCode()), event);
        }
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 74) + result.size(), new Object[0]);
        return result;
    }

    /**
     * Each type check returns false for null JSON and compares one integer field with a fixed
     * value.
     */
    public static boolean isApkType(JSONObject adJson) {
        return adJson != null && adJson.optInt(HexDecryptUtils.decrypt(new byte[]{}, 9)) == 25;
    }

    public static boolean isVideoType(JSONObject adJson) {
        return adJson != null && adJson.optInt(HexDecryptUtils.decrypt(new byte[]{}, 248)) == 30;
    }

    public static boolean isLandingPageType(JSONObject adJson) {
        return adJson != null && adJson.optInt(HexDecryptUtils.decrypt(new byte[]{}, 5)) == 1000;
    }

    /**
     * Uses the item's own expiry in minutes when positive; otherwise a per-type, per-position
     * config value with a default of 1560 minutes.
     */
    public static long getTimeout(AdItem adItem) {
        long baseTime = toElapsedTime(adItem);
        int expireMinutes = adItem.getExpireMinutes();
        int defaultInt = 1560;
        if (expireMinutes > 0) {
            defaultInt = adItem.getExpireMinutes();
        } else {
            String decrypt;
            switch (adItem.getAdType()) {
                case SPLASH:
                    decrypt = HexDecryptUtils.decrypt(new byte[]{}, 18);
                    break;
                case REWARDVIDEOAD:
                case REWARDVIDEOAD2:
                    decrypt = Base64DecryptUtils.decrypt(new byte[]{}, 209);
                    break;
                case UNIFIED_INTERSTITIAL_FULLSCREEN:
                case INTERSTITIAL3_FULL:
                    decrypt = Base64DecryptUtils.decrypt(new byte[]{}, 247);
                    break;
                case UNIFIED_INTERSTITIAL:
                case INTERSTITIAL3:
                    decrypt = HexDecryptUtils.decrypt(new byte[]{}, 138);
                    break;
                case UNIFIED_BANNER:
                case Banner2:
                    decrypt = Base64DecryptUtils.decrypt(new byte[]{}, 220);
                    break;
                case NATIVEUNIFIEDAD:
                case NATIVEEXPRESSAD:
                case EXPRESS2:
                    decrypt = HexDecryptUtils.decrypt(new byte[]{}, 220);
                    break;
                default:
                    decrypt = "";
                    break;
            }
            // An ad type with no case in the switch looks up an empty key, which yields the
            // 1560-minute default unless that key is configured.
            int configValue = SdkContext.getInstance().getConfig().getPosInt(decrypt, adItem.getPosId(), defaultInt);
            // values above 10000 refer to a further config entry
            configValue = (configValue <= 0 || configValue > 10000) ? configValue > 10000 ? ConfigManager.getInstance().getInt(adItem.getConfigScope(), String.valueOf(configValue), defaultInt) : defaultInt : configValue;
            defaultInt = configValue;
        }
        // For example, 30 minutes adds 1800000 ms and the default adds 93600000 ms to the
        // elapsed-clock base time.
        return defaultInt * 60 * 1000L + baseTime;
    }

    /**
     * Returns null when the context is null or the config flag is not 1; otherwise returns the
     * stored preference string, which defaults to empty.
     */
    public static String getRequestTag(Context context) {
        return context != null && SdkContext.getInstance().getConfig()
                .getInt(Base64DecryptUtils.decrypt(new byte[]{}, 190), 0) == 1
                ? SharedPrefs.getString2(HexDecryptUtils.decrypt(new byte[]{}, 41), "") : null;
    }

    /**
     * Special means a product type of 46 (browser) or a creative type of 3.
     */
    public static boolean isSpecialAd(AdItem adItem) {
        return adItem != null && (isLandingPageAd(adItem) || isVideoAd(adItem));
    }

    public static boolean isVideoAd(AdItem adItem) {
        return adItem == null ? false : isType3(adItem.getCreativeType());
    }

    public static boolean isLandingPageAd(AdItem adItem) {
        return adItem == null ? false : isBrowserType(adItem.getProductType());
    }

    public static boolean isElapsedOver(long startTime) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // A start time that is zero, negative, equal to now or in the future counts as not
        // elapsed.
        if (elapsedRealtime <= startTime || startTime <= 0) {
            return false;
        }
        long elapsed = elapsedRealtime - startTime;
        // Logs the gap split into hours, minutes and seconds; 3725000 ms logs as 1, 2 and 5.
        GDTLogger.e(String.format(HexDecryptUtils.decrypt(new byte[]{}, 236), new Object[]{Long.valueOf(elapsedRealtime), Long.valueOf(startTime), Long.valueOf(elapsed / 3600000L), Long.valueOf((elapsed / 60000L) % 60L), Long.valueOf((elapsed / 1000L) % 60L)}));
        return true;
    }

    @Deprecated
    public static boolean isLandingPageJson(JSONObject adJson) {
        return adJson == null ? false : isBrowserType(adJson.optInt(HexDecryptUtils.decrypt(new byte[]{}, 186)));
    }

    public static boolean isBrowserType(int type) {
        return type == 46;
    }

    @Deprecated
    public static boolean isType3Json(JSONObject adJson) {
        return adJson == null ? false : isType3(adJson.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 151)));
    }

    public static boolean isType3(int type) {
        return type == 3;
    }

    @Deprecated
    public static boolean isSpecialJson(JSONObject adJson) {
        return isLandingPageJson(adJson) || isType3Json(adJson);
    }

    /**
     * Writes to preferences only when the ad has a non-empty marker field, the context is non-null
     * and the config flag equals 1.
     */
    public static void storeAdValue(JSONObject adJson, Context context) throws JSONException {
        if (adJson != null && !TextUtils.isEmpty(adJson.optString(HexDecryptUtils.decrypt(new byte[]{}, 242))) && context != null
                && SdkContext.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 153), 0) == 1) {
            String value = adJson.optString(HexDecryptUtils.decrypt(new byte[]{}, 190));
            SharedPrefs.putString2(Base64DecryptUtils.decrypt(new byte[]{}, 65), value);
        }
    }

    /**
     * The result is cached after the first call with a non-null context, so the package of that
     * first context decides the answer for later calls.
     */
    public static boolean hasRequiredPermission(Context context) {
        if (context == null) {
            return false;
        }
        // Double-checked locking on the volatile field means only one thread reads the package
        // info.
        if (isRightPermission == null) {
            synchronized (PluginUtil.class) {
                if (isRightPermission == null) {
                    // Set to false before the lookup, so a missing package or the permission not
                    // being found leaves false cached.
                    isRightPermission = Boolean.FALSE;
                    String packageName = context.getPackageName();
                    try {
                        String[] requestedPermissions = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions;
                        if (requestedPermissions != null) {
                            for (int index = 0; index < requestedPermissions.length; index++) {
                                String permission = HexDecryptUtils.decrypt(new byte[]{}, 177);
                                if (permission.equals(requestedPermissions[index])) {
                                    isRightPermission = Boolean.TRUE;
                                    break;
                                }
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // the flag stays false
                    }
                }
            }
        }
        return isRightPermission.booleanValue();
    }

    /**
     * Only logs and reports code 1130005; it changes nothing and throws nothing.
     */
    public static void checkTargetSdkPermission(Context context) {
        if (context != null) {
            int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
            // The check runs only when both the device's API level and the app's target SDK are 30
            // or higher.
            if (Build.VERSION.SDK_INT >= 30 && targetSdkVersion >= 30 && !hasRequiredPermission(context)) {
                Object[] args = new Object[0];
                Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 254), args);
                ReportSender.reportCode(1130005, null);
            }
        }
    }
}
