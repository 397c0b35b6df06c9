/* Stand-in for the ad SDK plug-in's event report of an ad request (outside code): the event JSON through ReportSender. */
package com.qq.e.comm.plugin.report;

import com.qq.e.comm.plugin.ad.AdRequestInfo;

import org.json.JSONObject;

import java.util.Iterator;

public class AdUtil {
    public static void reportEvent(int id, JSONObject event, AdRequestInfo requestInfo, String extra) {
        ReportListener listener = new ReportListener();
        if (requestInfo != null) {
            listener.setPosId(requestInfo.getPosId());
            listener.setAdType(requestInfo.getAdType());
        }
        ReportEvent reportEvent = new ReportEvent();
        for (Iterator<String> keys = event.keys(); keys.hasNext(); ) {
            String key = keys.next();
            reportEvent.put(key, event.opt(key));
        }
        reportEvent.addParam("extra", extra);
        ReportSender.report(id, listener, null, reportEvent);
    }
}
