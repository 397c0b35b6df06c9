/*
 * Stand-in for the ad SDK plug-in's report channel (outside code; also named i0.ReportSender and i0.v):
 * the SDK's report server is not part of the project, so each report is logged and the last 100 are kept in
 * order in `sent` (the queue the real channel would upload).
 */
package com.qq.e.comm.plugin.report;

import android.util.Log;

import com.qq.e.comm.plugin.i0.ReportEvent2;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReportSender {
    public static final List<Report> sent = new CopyOnWriteArrayList<>();

    public static class Report {
        public final int id;
        public final ReportListener listener;
        public final Integer[] values;
        public final ReportEvent event;

        Report(int id, ReportListener listener, ReportEvent event, Integer... values) {
            this.id = id;
            this.listener = listener;
            this.event = event;
            this.values = values;
        }
    }

    private static void add(int id, ReportListener listener, ReportEvent event, Integer... values) {
        sent.add(new Report(id, listener, event, values));
        if (sent.size() > 100) {
            sent.remove(0);
        }
        Log.d("ReportSender", id + " " + Arrays.toString(values) + " " + event);
    }

    public static void report(int id, ReportListener listener) {
        add(id, listener, null);
    }

    public static void report(int id, ReportListener listener, Integer value) {
        add(id, listener, null, value);
    }

    public static void report(int id, ReportListener listener, Integer value, ReportEvent event) {
        add(id, listener, event, value);
    }

    public static void report(int id, ReportListener listener, Integer value, Integer value2, ReportEvent event) {
        add(id, listener, event, value, value2);
    }

    public static void reportNow(int id, ReportListener listener, Integer value, ReportEvent event) {
        add(id, listener, event, value);
    }

    public static void reportDirect(int id, ReportListener listener, Integer value) {
        add(id, listener, null, value);
    }

    public static void reportDirect(int id, ReportListener listener, Integer value, ReportEvent event) {
        add(id, listener, event, value);
    }

    public static void reportCode(int id, ReportListener listener) {
        add(id, listener, null);
    }

    public static void send(ReportEvent2 event) {
        add(event.id, event.listener, event.params, event.code);
    }
}
