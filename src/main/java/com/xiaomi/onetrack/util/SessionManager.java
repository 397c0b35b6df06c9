/*
 * Keeps one random UUID, created when the class loads, as the session id that every call returns
 * for the rest of the process.
 */
package com.xiaomi.onetrack.util;

import java.util.UUID;

/** One session per process run. */
public class SessionManager {
    private static final SessionManager instance = new SessionManager();
    private final String sessionId = UUID.randomUUID().toString();

    public static SessionManager getInstance() {
        return instance;
    }

    public String getSessionId() {
        return sessionId;
    }
}
