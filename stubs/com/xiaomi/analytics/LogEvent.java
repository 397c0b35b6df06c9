// Stand-in for the analytics tracker SDK's id types (com.xiaomi.analytics, not in this project).
package com.xiaomi.analytics;

public class LogEvent {
    public enum IdType { TYPE_DEFAULT, TYPE_GUID }
}
