/*
 * Runnable that hands one event's type and data to EventFileStore.saveEvent.
 */
package com.xiaomi.onetrack.database;

public class EventFileWriteTask implements Runnable {
    public final String type;
    public final String data;

    public EventFileWriteTask(String type, String data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public void run() {
        EventFileStore.saveEvent(type, data);
    }
}
