// Stand-in for the analytics tracker SDK's ad action (com.xiaomi.analytics, not in this project):
// an action that also carries the ad's monitor URLs.
package com.xiaomi.analytics;

import java.util.ArrayList;
import java.util.List;

public class AdAction extends Action {
    public final String event;
    public final List<String> monitorUrls = new ArrayList<>();

    public AdAction(String event) {
        this.event = event;
    }

    public AdAction addAdMonitor(List<String> urls) {
        monitorUrls.addAll(urls);
        return this;
    }
}
