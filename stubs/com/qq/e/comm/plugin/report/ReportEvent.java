/* Stand-in for the ad SDK plug-in's report parameters (outside code; also named under i0/): a JSON object. */
package com.qq.e.comm.plugin.report;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportEvent {
    public final JSONObject params = new JSONObject();

    public ReportEvent put(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException ignored) {
            // a null key is dropped
        }
        return this;
    }

    public void addParam(String key, String value) {
        put(key, value);
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
