/* Stand-in for the ad SDK plug-in's error report (outside code): reports the code through ReportSender. */
package com.qq.e.comm.plugin.common;

import com.qq.e.comm.plugin.report.ReportListener;
import com.qq.e.comm.plugin.report.ReportSender;

public class ErrorReporter {
    public static void reportError(ReportListener listener, int code, boolean sdkServer) {
        ReportSender.report(code, listener, sdkServer ? 1 : 0);
    }
}
