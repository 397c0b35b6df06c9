/*
 * Thin wrappers that send fixed numeric event ids through ReportSender, or forward timing values
 * to TimeReporter, each tied to a ReportListener. Wrappers that take an int code pass it as the
 * event's value. buildErrorParams builds the ReportEvent payload that failure reports attach. Some
 * wrappers call reportDirect and others call report, and they are not interchangeable.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.report.ReportEvent;
import com.qq.e.comm.plugin.report.ReportSender;

public class ReportHelper {
    public static void reportPageStart(com.qq.e.comm.plugin.report.ReportListener listener) {
        // Page start and page end share event 1401007 and differ only in the value: 1001 for
        // start, 1002 for end.
        com.qq.e.comm.plugin.report.ReportSender.reportDirect(1401007, listener, Integer.valueOf(1001));
    }

    public static void reportPageEnd(com.qq.e.comm.plugin.report.ReportListener listener) {
        com.qq.e.comm.plugin.report.ReportSender.reportDirect(1401007, listener, Integer.valueOf(1002));
    }

    /**
     * A null exception or a null detail just leaves that field out, so two nulls give an empty
     * event. The exception message may itself be null and is put as is.
     */
    public static com.qq.e.comm.plugin.report.ReportEvent buildErrorParams(Exception exception, String detail) {
        com.qq.e.comm.plugin.report.ReportEvent ReportEvent = new com.qq.e.comm.plugin.report.ReportEvent();
        if (exception != null) {
            String message = exception.getMessage();
            ReportEvent.put(Base64DecryptUtils.decrypt(new byte[]{}, 224), message);
        }
        if (detail != null) {
            ReportEvent.put(Base64DecryptUtils.decrypt(new byte[]{}, 243), detail);
        }
        return ReportEvent;
    }

    public static void reportInit(com.qq.e.comm.plugin.report.ReportListener listener) {
        com.qq.e.comm.plugin.report.ReportSender.report(1401000, listener);
    }

    public static void reportError(com.qq.e.comm.plugin.report.ReportListener listener, int code) {
        // The code goes in the second value slot, with nulls on either side, unlike the
        // single-value wrappers below.
        com.qq.e.comm.plugin.report.ReportSender.report(1401001, listener, null, Integer.valueOf(code), null);
    }

    public static void reportReady(com.qq.e.comm.plugin.report.ReportListener listener) {
        com.qq.e.comm.plugin.report.ReportSender.report(1401002, listener);
    }

    public static void reportClose(com.qq.e.comm.plugin.report.ReportListener listener) {
        com.qq.e.comm.plugin.report.ReportSender.report(1401005, listener);
    }

    public static void reportExpose(com.qq.e.comm.plugin.report.ReportListener listener) {
        com.qq.e.comm.plugin.report.ReportSender.report(1030013, listener);
    }

    public static void reportPreload(com.qq.e.comm.plugin.report.ReportListener listener, int code) {
        com.qq.e.comm.plugin.report.ReportSender.report(9411002, listener, Integer.valueOf(code));
    }

    public static void reportErrorCode(com.qq.e.comm.plugin.report.ReportListener listener, int code) {
        com.qq.e.comm.plugin.report.ReportSender.report(9411004, listener, Integer.valueOf(code));
    }

    public static void reportProgress(com.qq.e.comm.plugin.report.ReportListener listener, int code) {
        com.qq.e.comm.plugin.report.ReportSender.report(9411000, listener, Integer.valueOf(code));
    }

    public static void reportRenderCode(com.qq.e.comm.plugin.report.ReportListener listener, int code) {
        com.qq.e.comm.plugin.report.ReportSender.report(9411001, listener, Integer.valueOf(code));
    }

    public static void reportClickCode(com.qq.e.comm.plugin.report.ReportListener listener, int code) {
        com.qq.e.comm.plugin.report.ReportSender.report(9411003, listener, Integer.valueOf(code));
    }

    public static void reportStatusCode(com.qq.e.comm.plugin.report.ReportListener listener, int code) {
        com.qq.e.comm.plugin.report.ReportSender.report(9411006, listener, Integer.valueOf(code));
    }

    public static void reportCodeEvent(com.qq.e.comm.plugin.report.ReportListener listener, int code) {
        com.qq.e.comm.plugin.report.ReportSender.report(9411007, listener, Integer.valueOf(code));
    }

    public static void reportSkip(com.qq.e.comm.plugin.report.ReportListener listener) {
        // A skip always sends the fixed value 3.
        com.qq.e.comm.plugin.report.ReportSender.report(9411009, listener, Integer.valueOf(3));
    }

    public static void reportAction(com.qq.e.comm.plugin.report.ReportListener listener, int code) {
        com.qq.e.comm.plugin.report.ReportSender.report(9411008, listener, Integer.valueOf(code));
    }

    public static void reportAdInfo(com.qq.e.comm.plugin.model.AdItem adItem) {
        com.qq.e.comm.plugin.report.ReportSender.report(1130103, com.qq.e.comm.plugin.report.ReportListener.from(adItem));
    }

    public static void reportResult(boolean success, com.qq.e.comm.plugin.report.ReportListener listener) {
        // Success sends 1030023 and failure sends 1030022, with no extra values.
        com.qq.e.comm.plugin.report.ReportSender.report(success ? 1030023 : 1030022, listener);
    }

    public static void reportFailure(com.qq.e.comm.plugin.report.ReportListener listener, com.qq.e.comm.plugin.report.ReportEvent event) {
        // The value is fixed at 3 and the caller's event is attached as the payload.
        com.qq.e.comm.plugin.report.ReportSender.report(9411005, listener, Integer.valueOf(3), event);
    }

    public static void reportLoadFailure(com.qq.e.comm.plugin.ad.AdType adType, boolean success, com.qq.e.comm.plugin.report.ReportListener listener, int code, Exception exception) {
        int eventId;
        // Only the two interstitial types are reported; any other type returns without sending
        // anything.
        if (adType == com.qq.e.comm.plugin.ad.AdType.UNIFIED_INTERSTITIAL_FULLSCREEN) {
            eventId = success ? 1030009 : 1030007;
        } else if (adType == com.qq.e.comm.plugin.ad.AdType.UNIFIED_INTERSTITIAL) {
            eventId = success ? 1031007 : 1031008;
        } else {
            return;
        }
        // Only failures carry error details. For example, UNIFIED_INTERSTITIAL with success false
        // sends 1031008 with the exception's message, while success sends 1031007 with no payload.
        com.qq.e.comm.plugin.report.ReportEvent ReportEvent = !success ? buildErrorParams(exception, null) : null;
        com.qq.e.comm.plugin.report.ReportSender.reportDirect(eventId, listener, Integer.valueOf(code), ReportEvent);
    }

    public static void reportResultWithParams(boolean success, com.qq.e.comm.plugin.report.ReportListener listener, com.qq.e.comm.plugin.report.ReportEvent event) {
        // Success maps to 1030020 and failure to 1030017; the event travels without value slots.
        com.qq.e.comm.plugin.report.ReportSender.report(success ? 1030020 : 1030017, listener, null, null, event);
    }

    public static void reportDuration(com.qq.e.comm.plugin.report.ReportListener listener, long time) {
        // This and the next four wrappers add nothing; they pass straight to the matching
        // TimeReporter call.
        TimeReporter.record(listener, time);
    }

    public static void reportTimeSpan(com.qq.e.comm.plugin.report.ReportListener listener, long firstTime, long secondTime) {
        TimeReporter.record(listener, firstTime, secondTime);
    }

    public static void reportDurationStart(com.qq.e.comm.plugin.report.ReportListener listener, long time) {
        TimeReporter.recordStart(listener, time);
    }

    public static void reportDurationEnd(com.qq.e.comm.plugin.report.ReportListener listener, long time) {
        TimeReporter.recordEnd(listener, time);
    }

    public static void reportDurationMark(com.qq.e.comm.plugin.report.ReportListener listener, long time) {
        TimeReporter.recordMark(listener, time);
    }

    public static void reportAdTiming(com.qq.e.comm.plugin.model.AdItem adItem, int value, long firstTime, long secondTime) {
        ReportEvent ReportEvent = new ReportEvent();
        // The value and both times go in a single event under 1130105; reportAdTimingDetail below
        // sends the same shape under different keys and event 1130104.
        ReportEvent
                .put(HexDecryptUtils.decrypt(new byte[]{}, 83), value)
                .put(HexDecryptUtils.decrypt(new byte[]{}, 206), firstTime)
                .put(HexDecryptUtils.decrypt(new byte[]{}, 48), secondTime);
        ReportSender.report(1130105, com.qq.e.comm.plugin.report.ReportListener.from(adItem), null, null, ReportEvent);

    }

    public static void reportAdTimingDetail(com.qq.e.comm.plugin.model.AdItem adItem, int value, long firstTime, long secondTime) {
        ReportEvent ReportEvent = new ReportEvent();
        ReportEvent
                .put(HexDecryptUtils.decrypt(new byte[]{}, 190), value)
                .put(HexDecryptUtils.decrypt(new byte[]{}, 141), firstTime)
                .put(HexDecryptUtils.decrypt(new byte[]{}, 251), secondTime);
        ReportSender.report(1130104, com.qq.e.comm.plugin.report.ReportListener.from(adItem), null, null, ReportEvent);

    }
}
