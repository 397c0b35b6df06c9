/*
 * Stand-in for the ad SDK plug-in's ad item (outside code; the one AdItem, also named data.AdItem):
 * the fields of one ad as the SDK's parser would fill them, read through the getters its callers use.
 */
package com.qq.e.comm.plugin.model;

import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.data.AdExtInfo;
import com.qq.e.comm.plugin.data.AdInfo;
import com.qq.e.comm.plugin.data.LinkInfo;

public class AdItem {
    public String posId;
    public String configGroup;
    public String serviceKey;
    public String extra;
    public String lossNoticeUrl;
    public String winNoticeUrl;
    public String colorKey;
    public String reportUrl;
    public AdInfo appInfo;
    public AdExtInfo extInfo;
    public LinkInfo linkInfo;
    public AdType adType;
    public long loadTime;
    public int expireMinutes;
    public int creativeType;
    public int productType;
    public int type;
    public int resolvedType;
    public int startPos;
    public int endPos;
    public boolean extended;
    public boolean blocked;
    public final Position position = new Position();

    public static class Position {
        public int index;
    }

    public String getPosId() { return posId; }
    public String getConfigGroup() { return configGroup; }
    public String getConfigScope() { return configGroup; }
    public String getServiceKey() { return serviceKey; }
    public void setResolvedType(int resolvedType) { this.resolvedType = resolvedType; }
    public String getExtra() { return extra; }
    public String getLossNoticeUrl() { return lossNoticeUrl; }
    public String getWinNoticeUrl() { return winNoticeUrl; }
    public boolean isAppAd() { return appInfo != null; }
    public AdInfo getAppInfo() { return appInfo; }
    public long getLoadTime() { return loadTime; }
    public boolean hasLoadTime() { return loadTime > 0; }
    public int getExpireMinutes() { return expireMinutes; }
    public AdType getAdType() { return adType; }
    public int getCreativeType() { return creativeType; }
    public int getProductType() { return productType; }
    public int getType() { return type; }
    public boolean isExtended() { return extended; }
    public int getStartPos() { return startPos; }
    public int getEndPos() { return endPos; }
    public Position getPosition() { return position; }
    public boolean isBlocked() { return blocked; }
    public String getColorKey() { return colorKey; }
    public LinkInfo getLinkInfo() { return linkInfo; }
    public AdExtInfo getExtInfo() { return extInfo; }
    public boolean needsReport() { return reportUrl != null && !reportUrl.isEmpty(); }
    public String getReportUrl() { return reportUrl; }
}
