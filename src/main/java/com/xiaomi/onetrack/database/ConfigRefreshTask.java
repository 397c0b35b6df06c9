package com.xiaomi.onetrack.database;

import com.xiaomi.onetrack.storage.RemoteConfig;

import java.util.concurrent.atomic.AtomicBoolean;

/** Refreshes the global config (upload intervals, endpoints) once at a time before uploads go on. */
public class ConfigRefreshTask implements Runnable {
    public final UploadHandler handler;

    public ConfigRefreshTask(UploadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        AtomicBoolean running = UploadHandler.getRunning(handler);
        if (!running.compareAndSet(false, true)) {
            return;
        }
        try {
            RemoteConfig.refreshConfig();
        } finally {
            running.set(false);
        }
    }
}
