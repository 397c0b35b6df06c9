/*
 * A Runnable that takes the record list from one TrackEvent and inserts each record into the given
 * EventStore through the static insertRecord, in list order.
 */
package com.xiaomi.onetrack.cleanup;

import com.xiaomi.onetrack.core.TrackEvent;
import com.xiaomi.onetrack.model.EventRecord;

import java.util.List;

/** Saves the tracking-URL records of one event into the ping queue. */
public class InsertRecordTask implements Runnable {
    public final EventStore store;
    public final TrackEvent event;

    public InsertRecordTask(EventStore store, TrackEvent event) {
        this.store = store;
        this.event = event;
    }

    @Override
    public void run() {
        List<EventRecord> records = event.getRecords();
        // A null list ends the task at once, and an empty list also leads to no inserts.
        if (records == null) {
            return;
        }
        for (EventRecord record : records) {
            EventStore.insertRecord(store, record);
        }
    }
}
