package app.report.log.core.http.holder;

import android.content.Context;

/** The per-request parser kept by ActivityHolder: its context and request id. */
public class HostRuleParser {
    public final Context context;
    public final int requestId;

    public HostRuleParser(Context context, int requestId) {
        this.context = context;
        this.requestId = requestId;
    }
}
