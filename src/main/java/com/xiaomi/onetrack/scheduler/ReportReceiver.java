package com.xiaomi.onetrack.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Asks the scheduler to check the network and send the ping queue. */
public class ReportReceiver extends BroadcastReceiver {
    private static final int WHAT_UPLOAD = 10;
    public final ReportScheduler scheduler;

    public ReportReceiver(ReportScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ReportScheduler.getHandler(scheduler).sendEmptyMessage(WHAT_UPLOAD);
    }
}
