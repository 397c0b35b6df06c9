package com.xiaomi.onetrack.database;

import com.xiaomi.onetrack.storage.RemoteConfig;

import java.util.concurrent.atomic.AtomicBoolean;

/** Refreshes the global config (upload intervals, endpoints) once at a time before uploads go on. */
public class UploadStartTask implements Runnable {
    public final RetryHandler handler;

    public UploadStartTask(RetryHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        AtomicBoolean running = RetryHandler.getRunning(handler);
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
