/*
 * Turns StartupStatsReporter's start time into whole seconds elapsed.
 */
package app.sdk.launch.common.util;

import app.sdk.launch.startup.stats.StartupStatsReporter;

/** Seconds since the app's start (StartupStatsReporter), sent with start-stage events. */
public final class SecondsSinceStart {
    private static final SecondsSinceStart INSTANCE = new SecondsSinceStart();

    public static SecondsSinceStart getInstance() {
        return INSTANCE;
    }

    public int getValue() {
        long start = StartupStatsReporter.getStartTime();
        // Gives 0 before any stage has set the start time. Otherwise milliseconds are divided down
        // to seconds, so 12,500 ms gives 12.
        return start == 0 ? 0 : (int) ((System.currentTimeMillis() - start) / 1000);
    }
}
