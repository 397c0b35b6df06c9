/*
 * Turns an ad JSON object into an AdInfo, and extracts a URL from the same kind of object. Both
 * parseAdInfo and parseUrl pick a field layout with isSpecialAd and isValidType; isValidType
 * combines a flag with the type tests isBasicType and isSupportedType. parseAdInfo reads a nested
 * app object, fills the detail through parseAdDetail when present, and finally asks
 * ApkDownloadManager for the install status of the package name it has just set.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONObject;

public class AdInfoParser {
    public static com.qq.e.comm.plugin.data.AdInfo parseAdInfo(JSONObject json) {
        com.qq.e.comm.plugin.data.AdInfo adInfo = new com.qq.e.comm.plugin.data.AdInfo();
        JSONObject appJson = json.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 17));
        JSONObject detailJson;
        // The detail is filled before the branch, so every return path below that had an app
        // object carries it.
        if (appJson != null && (detailJson = appJson.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 12))) != null) {
            adInfo.setDetail(parseAdDetail(detailJson));
        }
        JSONObject extJson;
        // Non-special ads need a valid type and an extra object inside the app object; without
        // them the result holds at most the detail.
        if (!isSpecialAd(json)) {
            if (!isValidType(json) || appJson == null || (extJson = appJson.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 219))) == null) {
                return adInfo;
            }
            JSONObject preferredJson = extJson.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 37));
            // The package name comes from the preferred nested object when present, otherwise
            // straight from the extra object.
            adInfo.setPackageName(preferredJson != null ? preferredJson.optString(Base64DecryptUtils.decrypt(new byte[]{}, 130)) : extJson.optString(HexDecryptUtils.decrypt(new byte[]{}, 97)));
            adInfo.setRating(appJson.optInt(HexDecryptUtils.decrypt(new byte[]{}, 112)));
            adInfo.setScore(appJson.optDouble(Base64DecryptUtils.decrypt(new byte[]{}, 115)));
            adInfo.setAppName(appJson.optString(HexDecryptUtils.decrypt(new byte[]{}, 108)));
            adInfo.setDescription(appJson.optString(Base64DecryptUtils.decrypt(new byte[]{}, 232)));
            adInfo.setPackageSize(appJson.optLong(HexDecryptUtils.decrypt(new byte[]{}, 243)));
            // Must follow setPackageName, because the status lookup uses the name set just above.
            adInfo.setStatus(com.qq.e.comm.plugin.apkmanager.ApkDownloadManager.getInstance().getStatus(adInfo.getPackageName()));
            JSONObject nestedJson = extJson.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 128));
            String iconUrl;
            // Three cases: nested and inner objects present gives download count and icon from
            // inner; nested without inner takes the count from the app object and returns with no
            // icon set; no nested object takes both from the app object.
            if (nestedJson != null) {
                JSONObject innerJson = nestedJson.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 211));
                if (innerJson != null) {
                    adInfo.setDownloadCount(innerJson.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 221)));
                    iconUrl = innerJson.optString(Base64DecryptUtils.decrypt(new byte[]{}, 49));
                } else {
                    adInfo.setDownloadCount(appJson.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 246)));
                    return adInfo;
                }
            } else {
                adInfo.setDownloadCount(appJson.optLong(HexDecryptUtils.decrypt(new byte[]{}, 158)));
                iconUrl = appJson.optString(HexDecryptUtils.decrypt(new byte[]{}, 161));
            }
            adInfo.setIconUrl(iconUrl);
            return adInfo;
        } else if (appJson == null) {
            return adInfo;
        } else {
            adInfo.setPackageName(appJson.optString(HexDecryptUtils.decrypt(new byte[]{}, 68)));
            // Only this branch supplies defaults: rating 5 and download count 100000 when the keys
            // are missing.
            adInfo.setRating(appJson.optInt(HexDecryptUtils.decrypt(new byte[]{}, 173), 5));
            adInfo.setDownloadCount(appJson.optLong(HexDecryptUtils.decrypt(new byte[]{}, 254), 100000L));
            adInfo.setScore(appJson.optDouble(Base64DecryptUtils.decrypt(new byte[]{}, 140)));
            adInfo.setAppName(appJson.optString(HexDecryptUtils.decrypt(new byte[]{}, 17)));
            adInfo.setIconUrl(appJson.optString(Base64DecryptUtils.decrypt(new byte[]{}, 216)));
            adInfo.setDescription(appJson.optString(HexDecryptUtils.decrypt(new byte[]{}, 188)));
            adInfo.setPackageSize(appJson.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 106)));
            adInfo.setStatus(com.qq.e.comm.plugin.apkmanager.ApkDownloadManager.getInstance().getStatus(adInfo.getPackageName()));
            return adInfo;
        }
    }

    /**
     * Every field uses org.json opt getters, so absent keys yield "" for strings and 0 for longs
     * rather than exceptions.
     */
    public static com.qq.e.comm.plugin.data.AdDetail parseAdDetail(JSONObject json) {
        com.qq.e.comm.plugin.data.AdDetail adDetail = new com.qq.e.comm.plugin.data.AdDetail();
        adDetail.setName(json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 158)));
        adDetail.setDeveloper(json.optString(HexDecryptUtils.decrypt(new byte[]{},178)));
        adDetail.setSize(json.optLong(HexDecryptUtils.decrypt(new byte[]{}, 31)));
        adDetail.setVersion(json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 242)));
        adDetail.setPrivacyUrl(json.optString(HexDecryptUtils.decrypt(new byte[]{}, 54)));
        adDetail.setPermissionUrl(json.optString(HexDecryptUtils.decrypt(new byte[]{}, 129)));
        return adDetail;
    }

    /**
     * Returns null for null input or any missing level; a special ad lacking the URL object falls
     * to the second branch and returns null there.
     */
    public static String parseUrl(JSONObject json) {
        if (json == null) {
            return null;
        }
        JSONObject urlJson = json.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 130));
        String key;
        if (isSpecialAd(json) && urlJson != null) {
            key = Base64DecryptUtils.decrypt(new byte[]{}, 243);
        } else {
            if (!isValidType(json) || urlJson == null) {
                return null;
            }
            // The second layout descends one more level, then prefers a further nested object's
            // string over a key at this level.
            urlJson = urlJson.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 176));
            if (urlJson == null) {
                return null;
            }
            JSONObject nestedJson = urlJson.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 169));
            if (nestedJson != null) {
                return nestedJson.optString(Base64DecryptUtils.decrypt(new byte[]{}, 214));
            }
            key = Base64DecryptUtils.decrypt(new byte[]{}, 253);
        }
        return urlJson.optString(key);
    }

    public static boolean isSpecialAd(JSONObject json) {
        // Null-safe; true only when the integer read equals 38, and a missing key reads as 0,
        // giving false.
        return json != null && json.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 43)) == 38;
    }

    public static boolean isValidType(JSONObject json) {
        boolean result = false;
        if (json != null) {
            // Example: flag 1 with type 12 is basic, so false; flag 1 with type 5 is not basic and
            // is supported, so true; flag 0 with type 19 is true; type 7 is always false.
            boolean flagged = json.optInt(HexDecryptUtils.decrypt(new byte[]{}, 9)) == 1;
            int type = json.optInt(HexDecryptUtils.decrypt(new byte[]{}, 170));
            // Flagged basic types are excluded; everything else must be a supported type
            if (!flagged || !isBasicType(type)) {
                result = isSupportedType(type);
            }
        }
        return result;
    }

    public static boolean isSupportedType(int type) {
        return type == 19 || type == 12 || type == 5 || type == 38;
    }

    public static boolean isBasicType(int type) {
        return type == 19 || type == 12;
    }
}
