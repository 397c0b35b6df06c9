/*
 * Stand-in for the ad SDK plug-in's config (outside code, not in the project): the one ConfigManager
 * (also named under settings/ and sdk/config/). Reads values from the config JSON handed to
 * SdkContext.init: plain keys, groups (an object under the group name) and per-position overrides
 * (an object under the position id).
 */
package com.qq.e.comm.plugin.config;

import com.qq.e.comm.plugin.core.SdkContext;

import org.json.JSONObject;

public class ConfigManager {
    private final JSONObject json;
    private volatile String userAgent;

    public ConfigManager(JSONObject json) {
        this.json = json;
    }

    public static ConfigManager getInstance() {
        return SdkContext.getInstance().getConfig();
    }

    public int getInt(String key, int defaultValue) {
        return json.has(key) ? json.optInt(key, defaultValue) : defaultValue;
    }

    public int getInt(String group, String key, int defaultValue) {
        JSONObject groupJson = json.optJSONObject(group);
        return groupJson != null && groupJson.has(key) ? groupJson.optInt(key, defaultValue) : defaultValue;
    }

    public int getConfigInt(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    public int getPosInt(String key, String posId, int defaultValue) {
        JSONObject posJson = posId == null ? null : json.optJSONObject(posId);
        if (posJson != null && posJson.has(key)) {
            return posJson.optInt(key, defaultValue);
        }
        return getInt(key, defaultValue);
    }

    public String getString(String key) {
        return json.has(key) ? json.optString(key) : null;
    }

    public String getString(String key, String defaultValue) {
        return json.has(key) ? json.optString(key) : defaultValue;
    }

    public String getValue(String key) {
        return getString(key);
    }

    public String getConfigString(String group, String key, String defaultValue) {
        JSONObject groupJson = json.optJSONObject(group);
        return groupJson != null && groupJson.has(key) ? groupJson.optString(key) : defaultValue;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getUserAgent() {
        return userAgent;
    }
}
