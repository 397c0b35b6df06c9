// Stand-in for the analytics tracker SDK's action factory (com.xiaomi.analytics, not in this project).
package com.xiaomi.analytics;

public class Actions {
    public static Action newCustomAction() {
        return new Action();
    }

    public static AdAction newAdAction(String event) {
        return new AdAction(event);
    }
}
