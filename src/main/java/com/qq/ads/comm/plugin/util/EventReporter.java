/*
 * Builds report events and hands them to ReportSender. Each event carries a time, a code, a
 * listener and a text content supplied by the caller. The typed variant uses event id 2020001 and
 * also attaches the environment status value read from SdkContext. The simple variant uses event
 * id 2020002 and sends only the content.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.report.ReportEvent;
import com.qq.e.comm.plugin.i0.ReportEvent2;
import com.qq.e.comm.plugin.report.ReportListener;
import com.qq.e.comm.plugin.report.ReportSender;

public class EventReporter {

    public static void reportTypedEvent(long time, int code, String content, ReportListener listener) {
        ReportEvent2 reportEvent2 = new ReportEvent2(2020001).setTime(time).setCode(code);
        reportEvent2.setListener(listener);
        // The status is read on every call, so each report carries the value current at send time
        // rather than one cached earlier.
        Integer statusValue = SdkContext.getInstance().getEnvironment().getStatus().getValue();
        reportEvent2.setParams(new ReportEvent()
                .put(HexDecryptUtils.decrypt(new byte[0], 20), statusValue)
                .put(Base64DecryptUtils.decrypt(new byte[0], 197), content));
        ReportSender.send(reportEvent2);
    }

    public static void reportSimpleEvent(long time, int code, String content, ReportListener listener) {
        ReportEvent2 reportEvent2 = new ReportEvent2(2020002).setTime(time).setCode(code);
        reportEvent2.setListener(listener);
        reportEvent2.setParams(new ReportEvent().put(Base64DecryptUtils.decrypt(new byte[0], 190), content));
        ReportSender.send(reportEvent2);
    }
}
