/*
 * An immutable value object holding an event name, app id, channel, session key and session token,
 * all stored as passed. The constructor checks nothing, so any of them may be null.
 */
package com.xiaomi.onetrack.api;

/** An event handed in by a caller with its own app id, channel and session. */
public class OneTrackEvent {
    private final String eventName;
    private final String appId;
    private final String channel;
    private final String sessionKey;
    private final String sessionToken;
    private final long timestamp;

    public OneTrackEvent(String eventName, String appId, String channel, String sessionKey, String sessionToken) {
        this.eventName = eventName;
        this.appId = appId;
        this.channel = channel;
        this.sessionKey = sessionKey;
        this.sessionToken = sessionToken;
        // The timestamp is taken at construction, in epoch milliseconds, not when the event is
        // stored or sent. Creating the object early therefore moves the recorded time earlier.
        this.timestamp = System.currentTimeMillis();
    }

    public String getEventName() {
        return eventName;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
