// Stand-in for the analytics tracker SDK's tracker (com.xiaomi.analytics, not in this project): keeps
// and logs the actions it is given.
package com.xiaomi.analytics;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Tracker {
    public final String name;
    public final List<Action> tracked = new CopyOnWriteArrayList<>();

    Tracker(String name) {
        this.name = name;
    }

    public void track(String event, Action action, LogEvent.IdType idType) {
        tracked.add(action);
        Log.i("Analytics", name + " " + event + " " + idType + " " + action.params);
    }

    public void track(Action action) {
        track("", action, LogEvent.IdType.TYPE_DEFAULT);
    }
}
