/* Stand-in for the ad SDK plug-in's report context (outside code; also named under i0/): position, type, ad. */
package com.qq.e.comm.plugin.report;

import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.model.AdItem;

import org.json.JSONObject;

public class ReportListener {
    public String posId;
    public AdType adType;
    public String adId;
    public JSONObject adInfo;

    public static ReportListener from(AdItem adItem) {
        ReportListener listener = new ReportListener();
        if (adItem != null) {
            listener.setPosId(adItem.getPosId());
            listener.setAdType(adItem.getAdType());
        }
        return listener;
    }

    public ReportListener setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public void setAdType(AdType adType) {
        this.adType = adType;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdInfo(JSONObject adInfo) {
        this.adInfo = adInfo;
    }
}
