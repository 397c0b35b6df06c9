package com.xiaomi.onetrack.scheduler;

import com.xiaomi.onetrack.model.EventRecord;

import java.util.ArrayList;

/** One batch of due ping records; finished when no due row was left behind. */
public class EventBatch {
    public final int count;
    public final ArrayList<EventRecord> events;
    public final boolean finished;

    public EventBatch(int count, ArrayList<EventRecord> events, boolean finished) {
        this.count = count;
        this.events = events;
        this.finished = finished;
    }
}
