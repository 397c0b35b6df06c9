package com.xiaomi.onetrack.database;

import org.json.JSONArray;

import java.util.ArrayList;

/** Decrypted events of one upload request and their row ids. */
public class EventBatch {
    public final JSONArray data;
    public final int count;
    public final ArrayList<Long> ids;
    public final boolean isLast;

    public EventBatch(JSONArray data, int count, ArrayList<Long> ids, boolean isLast) {
        this.data = data;
        this.count = count;
        this.ids = ids;
        this.isLast = isLast;
    }
}
