package com.xiaomi.onetrack.database;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** On a network change, restarts the periodic uploads of the handler. */
public class ConnectivityReceiver extends BroadcastReceiver {
    public final UploadHandler handler;

    public ConnectivityReceiver(UploadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        handler.post(new UploadRescheduleTask(this));
    }
}
