/* Stand-in for the ad SDK plug-in's timed event (outside code): id, time, code, listener, parameters. */
package com.qq.e.comm.plugin.i0;

import com.qq.e.comm.plugin.report.ReportEvent;
import com.qq.e.comm.plugin.report.ReportListener;

public class ReportEvent2 {
    public final int id;
    public long time;
    public int code;
    public ReportListener listener;
    public ReportEvent params;

    public ReportEvent2(int id) {
        this.id = id;
    }

    public ReportEvent2 setTime(long time) {
        this.time = time;
        return this;
    }

    public ReportEvent2 setCode(int code) {
        this.code = code;
        return this;
    }

    public void setListener(ReportListener listener) {
        this.listener = listener;
    }

    public void setParams(ReportEvent params) {
        this.params = params;
    }
}
