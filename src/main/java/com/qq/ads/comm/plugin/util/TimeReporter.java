/*
 * Collects durations for each ReportListener in a map of lists, through three routes: a given
 * duration, the difference of two times, or a time minus a start stored by recordStart. recordEnd
 * consumes the start while recordMark keeps it, so several marks can be measured from one start
 * before the end. Null listeners are ignored throughout.
 */
package com.qq.ads.comm.plugin.util;

import com.qq.e.comm.plugin.report.ReportListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

/** Keeps the durations measured for each report context: direct, between two times, or from a start. */
public class TimeReporter {
    public static final Map<ReportListener, Long> starts = new ConcurrentHashMap<>();
    public static final Map<ReportListener, List<Long>> durations = new ConcurrentHashMap<>();

    private static void add(ReportListener listener, long duration) {
        if (listener == null) {
            return;
        }
        List<Long> list;
        // The lock makes the check-then-create step atomic. That way, two threads adding the first
        // duration for a listener share one list instead of one replacing the other.
        synchronized (durations) {
            list = durations.get(listener);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                durations.put(listener, list);
            }
        }
        // The append happens outside the lock. CopyOnWriteArrayList allows concurrent appends
        // without it.
        list.add(duration);
        Logger2.debug("TimeReporter", "duration " + duration);
    }

    public static void record(ReportListener listener, long duration) {
        add(listener, duration);
    }

    public static void record(ReportListener listener, long firstTime, long secondTime) {
        add(listener, secondTime - firstTime);
    }

    public static void recordStart(ReportListener listener, long time) {
        if (listener != null) {
            starts.put(listener, time);
        }
    }

    public static void recordEnd(ReportListener listener, long time) {
        // remove returns the start and deletes it in one step, so a second recordEnd with no new
        // recordStart records nothing. For example, a start of 1000 and an end of 1450 add 450.
        Long start = listener == null ? null : starts.remove(listener);
        if (start != null) {
            add(listener, time - start);
        }
    }

    public static void recordMark(ReportListener listener, long time) {
        Long start = listener == null ? null : starts.get(listener);
        if (start != null) {
            add(listener, time - start);
        }
    }
}
