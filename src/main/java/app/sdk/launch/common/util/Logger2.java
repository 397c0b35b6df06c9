package app.sdk.launch.common.util;

import app.sdk.launch.startup.stats.AppStartTime;

/** Seconds since the app's start (AppStartTime), sent with start-stage events. */
public final class Logger2 {
    private static final Logger2 INSTANCE = new Logger2();

    public static Logger2 getInstance() {
        return INSTANCE;
    }

    public int getValue() {
        long start = AppStartTime.getStartTime();
        return start == 0 ? 0 : (int) ((System.currentTimeMillis() - start) / 1000);
    }
}
