package com.xiaomi.onetrack.util;

/**
 * Debug switches of the tracking code. The log calls themselves go to the shared Logger2;
 * only these fields are read here.
 */
public class DebugFlags {
    public static boolean debugEnabled = false;
    public static boolean isDebug = false;
    public static boolean debug = false;
}
