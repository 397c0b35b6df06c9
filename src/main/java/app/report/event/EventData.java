/*
 * Holds one event record: time, name, label, duration, and values of types b, c_2 and a_2. The
 * constructor takes all seven, and they are read through getters or the public fields.
 * EventDataBuilder creates it from defaults, and EventJsonUtils reads all seven getters to build
 * JSON.
 */
package app.report.event;

import com.bytedance.a.a.a_2;
import com.bytedance.a.a.b;
import com.bytedance.a.a.c_2;

public class EventData {

    public long eventTime;
    public String eventName;
    public String label;
    /**
     * Category, scene and action are turned into strings by a() in EventJsonUtils, so they must be
     * non-null there.
     */
    public b category;
    public c_2 scene;
    public a_2 action;
    public long duration;

    /**
     * Nothing is validated here; nulls are accepted and only fail later.
     */
    public EventData(long eventTime, String eventName, String label, b category, c_2 scene, a_2 action, long duration) {
        this.eventTime = eventTime;
        this.eventName = eventName;
        this.label = label;
        this.category = category;
        this.scene = scene;
        this.action = action;
        this.duration = duration;
    }

    public long getEventTime() {
        return eventTime;
    }

    public String getEventName() {
        return eventName;
    }

    public String getLabel() {
        return label;
    }

    public b getCategory() {
        return category;
    }

    public c_2 getScene() {
        return scene;
    }

    public a_2 getAction() {
        return action;
    }

    public long getDuration() {
        return duration;
    }
}
