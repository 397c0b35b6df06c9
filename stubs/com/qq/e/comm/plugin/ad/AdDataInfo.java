/* Stand-in for the ad SDK plug-in's ad request data (outside code): plain fields. */
package com.qq.e.comm.plugin.ad;

public class AdDataInfo {
    public String posId;
    public boolean featureEnabled;
    public int adType;
    public int reportMode;

    public String getPosId() { return posId; }
    public boolean isFeatureEnabled() { return featureEnabled; }
    public int getAdType() { return adType; }
    public int getReportMode() { return reportMode; }
}
