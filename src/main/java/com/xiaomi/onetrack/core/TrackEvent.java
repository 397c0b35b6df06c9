package com.xiaomi.onetrack.core;

import com.xiaomi.onetrack.model.EventRecord;

import java.util.List;

/** An event that carries tracking-URL records for the ping queue. */
public abstract class TrackEvent {
    public abstract List<EventRecord> getRecords();
}
