/* Stand-in for the ad SDK plug-in's material report (outside code): reports the step through ReportSender. */
package com.qq.e.comm.plugin.material;

import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.data.AdExtInfo;
import com.qq.e.comm.plugin.report.ReportListener;
import com.qq.e.comm.plugin.report.ReportSender;

public class ReportUtil {
    public static void report(int step, AdType adType, AdExtInfo extInfo) {
        ReportListener listener = new ReportListener();
        listener.setAdType(adType);
        ReportSender.report(step, listener);
    }
}
