/*
 * Holds one ad's report state: callers fill params, prefix and suffix directly through the public
 * fields. Each reportError or reportEvent call appends a record to reports and writes a log line
 * whose tag starts with prefix.
 */
package app.sdk.core.control;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

/** One ad's report holder: the params sent with its reports, its log prefix/suffix, and the reports made. */
public class AdReportHolder {
    public final HashMap<String, String> params = new HashMap<>();
    /**
     * Each entry is five strings in this order: kind ("error" or "event"), action, message, extra,
     * extra2; entries stay in call order and are never removed here.
     */
    public final List<String[]> reports = new ArrayList<>();
    public String prefix = "";
    public String suffix = "";

    public HashMap<String, String> getParams() {
        return params;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    /**
     * The log tag is prefix followed by action, so an empty prefix logs under the bare action.
     */
    public void reportError(String action, String message, String extra, String extra2) {
        reports.add(new String[]{"error", action, message, extra, extra2});
        Logger2.warn(prefix + action, message);
    }

    public void reportEvent(String action, String message, String extra, String extra2) {
        reports.add(new String[]{"event", action, message, extra, extra2});
        Logger2.info(prefix + action, message);
    }
}
