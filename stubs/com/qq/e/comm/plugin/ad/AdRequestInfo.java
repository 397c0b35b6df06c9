/* Stand-in for the ad SDK plug-in's ad request (outside code): position and ad type. */
package com.qq.e.comm.plugin.ad;

public class AdRequestInfo {
    public String posId;
    public AdType adType;

    public AdRequestInfo(String posId, AdType adType) {
        this.posId = posId;
        this.adType = adType;
    }

    public String getPosId() { return posId; }
    public AdType getAdType() { return adType; }
}
