/*
 * Collects event fields through chained setters, each returning this same builder, and then build
 * copies the current values into a new EventData.
 */
package app.report.event;

import com.bytedance.a.a.a_2;
import com.bytedance.a.a.b;
import com.bytedance.a.a.c_2;

public class EventDataBuilder {

    public long eventTime = 0;
    public String eventName = "";
    public String label = "";
    public b category = b.NO_VALUE;
    public c_2 scene = c_2.NO_VALUE;
    /**
     * Unlike category and scene, action defaults to CLICK, so events built without setAction carry
     * CLICK.
     */
    public a_2 action = a_2.CLICK;
    public long duration = 0;

    public EventDataBuilder setEventTime(long eventTime) {
        this.eventTime = eventTime;
        return this;
    }

    public EventDataBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

    /**
     * Setters accept null, but a null category, scene or action later breaks buildEventJson when
     * it calls a().
     */
    public EventDataBuilder setCategory(b category) {
        this.category = category;
        return this;
    }

    public EventDataBuilder setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public EventDataBuilder setScene(c_2 scene) {
        this.scene = scene;
        return this;
    }

    public EventDataBuilder setAction(a_2 action) {
        this.action = action;
        return this;
    }

    public EventDataBuilder setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Each call takes a separate snapshot, so setters called afterwards leave earlier results
     * unchanged.
     */
    public EventData build() {
        return new EventData(eventTime, eventName, label, category, scene, action, duration);
    }
}
