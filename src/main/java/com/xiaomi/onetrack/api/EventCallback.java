package com.xiaomi.onetrack.api;

/** Receives each event read back from the file cache. */
public interface EventCallback {
    void onEvent(String type, String data);
}
