/*
 * Holds what an activation popup needs about one ad, copied by create from the ad and its
 * Parameters. The popup settings arrive as numeric strings and are kept as text. The getters parse
 * them on every call, multiply them by AdConstants.TIME_UNIT, and fall back to a fixed default
 * when the text is empty, cannot be parsed or is not positive.
 */
package AdContainer.NativeAd2.NativeAd2.NativeAd2.NativeAd2.popup;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import AdContainer.NativeAd2.NativeAd2.NativeAd2.NativeAd2.util.AdConstants;

public class ActivatePopupInfo {
    public long id;
    public String packageName;
    public String iconUrl;
    public String deeplink;
    /**
     * The time passed to create, not a value read from the ad.
     */
    public long time;
    public String brand;
    public String upId;
    public String downloadStartActivityClassName;
    public String popStyle; //弹窗样式
    public String popExposedTime; //弹窗显示多久
    public String popExposedIntervalTime; //每隔多久弹一次
    public String installCacheTime; //安装免弹窗时长
    public String popScene;
    public String validationInfo;

    public static ActivatePopupInfo create(BaseAdInfo baseAdInfo, long time) {
        // Returns null when the ad or its Parameters is missing, so callers must check the result.
        if (baseAdInfo == null) {
            return null;
        }
        BaseAdInfo.Parameters p = baseAdInfo.getParameters();
        if (p == null) {
            return null;
        }
        ActivatePopupInfo baseAdView = new ActivatePopupInfo();
        baseAdView.setId(baseAdInfo.getId());
        // Identity and link fields are copied exactly as they are, nulls included; nothing here
        // checks them.
        baseAdView.setPackageName(baseAdInfo.getPackageName());
        baseAdView.setTime(time);
        baseAdView.setBrand(baseAdInfo.getBrand());
        baseAdView.setIconUrl(baseAdInfo.getIconUrl());
        baseAdView.setDeeplink(baseAdInfo.getDeeplink());
        baseAdView.setValidationInfo(baseAdInfo.getValidationInfo());
        baseAdView.setUpId(baseAdInfo.getUpId());
        baseAdView.setDownloadStartActivityClassName(baseAdInfo.getDownloadStartActivityClassName());
        baseAdView.setPopStyle(p.popStyle);
        baseAdView.setPopExposedTime(p.popExposedTime);
        baseAdView.setPopExposedIntervalTime(p.popExposedIntervalTime);
        baseAdView.setInstallCacheTime(p.installCacheTime);
        baseAdView.setPopScene(p.popScene);
        return baseAdView;
    }

    public long getPopExposedTime() {
        if (!TextUtils.isEmpty(popExposedTime)) {
            // -1 survives only when parsing throws. A parsed 0 or a negative number also fails the
            // check below, so "0", "-3" and "abc" all give the default.
            long time = -1;
            try {
                time = Long.parseLong(popExposedTime);
                // Example: "3" gives 3 × TIME_UNIT.
                time *= AdConstants.TIME_UNIT;
            } catch (Exception e) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 227), e.getMessage());
            }
            if (time > 0) {
                return time;
            }
        }
        // The default is five units of TIME_UNIT.
        return AdConstants.TIME_UNIT * 5;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPopScene() {
        // Example: empty text gives 0 without a log entry, "1" gives 1, and "2", "-1" or "x" all
        // give 0.
        if (TextUtils.isEmpty(popScene)) {
            return 0;
        }
        // -1 marks a parse failure, so the range check below rejects it.
        int scene = -1;
        try {
            scene = Integer.parseInt(popScene);
        } catch (Exception e) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 151), e.getMessage());
        }
        // only 0 and 1 are valid scenes, anything else falls back to 0
        if (scene >= 0 && scene <= 1) {
            return scene;
        }
        return 0;
    }

    public void setPopScene(String popScene) {
        this.popScene = popScene;
    }

    public void setDownloadStartActivityClassName(String downloadStartActivityClassName) {
        this.downloadStartActivityClassName = downloadStartActivityClassName;
    }

    public long getId() {
        return id;
    }

    public String getValidationInfo() {
        return validationInfo;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPopStyle(String popStyle) {
        this.popStyle = popStyle;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getUpId() {
        return upId;
    }

    public String getBrand() {
        return brand;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setValidationInfo(String validationInfo) {
        this.validationInfo = validationInfo;
    }

    public long getTime() {
        return time;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDownloadStartActivityClassName() {
        return downloadStartActivityClassName;
    }

    public void setInstallCacheTime(String installCacheTime) {
        this.installCacheTime = installCacheTime;
    }

    public String getPopStyle() {
        return popStyle;
    }

    public void setPopExposedTime(String popExposedTime) {
        this.popExposedTime = popExposedTime;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Parsed the same way as getPopExposedTime, but the fallback is
     * AdConstants.DEFAULT_INSTALL_CACHE_TIME, which is returned without being multiplied.
     */
    public long getInstallCacheTime() {
        if (!TextUtils.isEmpty(installCacheTime)) {
            long cacheTime = -1;
            try {
                cacheTime = Long.parseLong(installCacheTime);
                cacheTime *= AdConstants.TIME_UNIT;
            } catch (Exception e) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 134), e.getMessage());
            }
            if (cacheTime > 0) {
                return cacheTime;
            }
        }
        return AdConstants.DEFAULT_INSTALL_CACHE_TIME;
    }

    public void setPopExposedIntervalTime(String popExposedIntervalTime) {
        this.popExposedIntervalTime = popExposedIntervalTime;
    }

    /**
     * Same parsing rules with a default of 15 units: "" and "0" both give 15 × TIME_UNIT, and "2"
     * gives 2 × TIME_UNIT.
     */
    public long getPopExposedIntervalTime() {
        if (!TextUtils.isEmpty(popExposedIntervalTime)) {
            long time = -1;
            try {
                time = Long.parseLong(popExposedIntervalTime);
                time *= AdConstants.TIME_UNIT;
            } catch (Exception e) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 129), e.getMessage());
            }
            if (time > 0) {
                return time;
            }
        }
        return AdConstants.TIME_UNIT * 15;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setUpId(String upId) {
        this.upId = upId;
    }
}
