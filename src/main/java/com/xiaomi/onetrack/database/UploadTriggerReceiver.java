package com.xiaomi.onetrack.database;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.onetrack.executor.TaskExecutor;

/** Starts an upload when one of the store's actions is broadcast. */
public class UploadTriggerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        TaskExecutor.post(new IntentActionTask(this, intent));
    }
}
