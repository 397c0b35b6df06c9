/*
 * Abstract base for tracked events. It holds app id, value, tag, timestamp, JSON data and a flag
 * set through setters, and exposes the tag as the label and the data as JSON text. Subclasses
 * still supply getRecords.
 */
package com.xiaomi.onetrack.event;

import com.xiaomi.onetrack.core.TrackEvent;

import org.json.JSONObject;

/** Common fields of an ad event: the tag is its label and the data its extra. */
public abstract class BaseEvent extends TrackEvent {
    public static class Keys {
        public static final String EVENTS = "events";
    }

    private String appId;
    private String value;
    private String tag;
    private long timestamp;
    private JSONObject data;
    private int flag;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return tag;
    }

    public String getExtra() {
        // Missing data yields an empty string, so callers get text rather than null.
        return data == null ? "" : data.toString();
    }

    public long getTimestamp() {
        return timestamp;
    }
}
