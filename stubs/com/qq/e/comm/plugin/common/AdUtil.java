/* Stand-in for the ad SDK plug-in's report info of a request (outside code): position and type code as JSON. */
package com.qq.e.comm.plugin.common;

import com.qq.e.comm.plugin.ad.AdRequestInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AdUtil {
    public static Object getReportInfo(AdRequestInfo requestInfo) {
        JSONObject info = new JSONObject();
        if (requestInfo != null) {
            try {
                info.put("posId", requestInfo.getPosId());
                info.put("adType", requestInfo.getAdType() == null ? 0 : requestInfo.getAdType().getCode());
            } catch (JSONException ignored) {
                // keys are never null
            }
        }
        return info;
    }
}
