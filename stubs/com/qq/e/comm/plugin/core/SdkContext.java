/*
 * Stand-in for the ad SDK plug-in's context (outside code, not in the project): the one SDK context
 * (also named under sdk/ and a0/ by the plug-in's files). It keeps the app context and the config
 * handed to init; config, config manager and settings are one ConfigManager over that JSON.
 */
package com.qq.e.comm.plugin.core;

import android.content.Context;

import com.qq.e.comm.plugin.config.ConfigManager;
import com.qq.e.comm.plugin.deviceinfo.DeviceInfo;

import org.json.JSONObject;

public class SdkContext {
    private static final SdkContext INSTANCE = new SdkContext();
    private Context context;
    private ConfigManager config = new ConfigManager(new JSONObject());
    private final PluginInfo pluginInfo = new PluginInfo();
    private final SdkConfig sdkConfig = new SdkConfig();
    private final Environment environment = new Environment();
    private DeviceInfo deviceInfo;

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, JSONObject configJson) {
        this.context = context;
        this.config = new ConfigManager(configJson == null ? new JSONObject() : configJson);
        this.deviceInfo = new DeviceInfo(context);
    }

    public Context getContext() {
        return context;
    }

    public Context getAppContext() {
        return context == null ? null : context.getApplicationContext();
    }

    public ConfigManager getConfig() {
        return config;
    }

    public ConfigManager getConfigManager() {
        return config;
    }

    public ConfigManager getSettings() {
        return config;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public PluginInfo getPluginInfo() {
        return pluginInfo;
    }

    public SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public Environment getEnvironment() {
        return environment;
    }

    /** The plug-in's own package (the host app here) and version. */
    public class PluginInfo {
        public String getPackageName() {
            return context == null ? null : context.getPackageName();
        }

        public int getVersion() {
            return config.getInt("pluginVersion", 0);
        }
    }

    /** The app's SDK settings as given in the config. */
    public class SdkConfig {
        public String getAppId() {
            return config.getString("appId");
        }

        public boolean isServiceStateCheckEnabled() {
            return config.getInt("serviceStateCheck", 0) == 1;
        }
    }

    public class Environment {
        public Status getStatus() {
            return new Status();
        }
    }

    /** Whether the SDK has been started with a context: 1 started, 0 not. */
    public class Status {
        public Integer getValue() {
            return context == null ? 0 : 1;
        }
    }
}
