// Stand-in for the analytics tracker SDK's tracker (com.xiaomi.analytics, not in this project).
package com.xiaomi.analytics;

import android.util.Log;

public class Tracker {
    public final String name;

    Tracker(String name) {
        this.name = name;
    }

    public void track(String event, Action action, LogEvent.IdType idType) {
        Log.i("Analytics", name + " " + event + " " + idType + " " + action.params);
    }

    public void track(Action action) {
        track("", action, LogEvent.IdType.TYPE_DEFAULT);
    }
}
