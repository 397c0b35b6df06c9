/* Stand-in for the ad SDK plug-in's JSON pre-processing (outside code): hands the JSON on unchanged once started. */
package com.qq.e.comm.plugin.json;

import org.json.JSONObject;

public class JsonProcessor {
    private static final JsonProcessor INSTANCE = new JsonProcessor();

    public static JsonProcessor getInstance() {
        return INSTANCE;
    }

    public void start() {
        // nothing to set up: JSON is handed on unchanged
    }

    public JSONObject process(JSONObject json) {
        return json;
    }
}
