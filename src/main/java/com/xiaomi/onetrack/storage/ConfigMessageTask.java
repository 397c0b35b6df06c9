/*
 * Runnable that requests the cloud config for one name through the static
 * CloudConfigManager.requestConfig; run does not read the stored handler.
 */
package com.xiaomi.onetrack.storage;

public class ConfigMessageTask implements Runnable {
    public final CloudConfigManager.ConfigHandler handler;
    public final String name;

    public ConfigMessageTask(CloudConfigManager.ConfigHandler handler, String name) {
        this.handler = handler;
        this.name = name;
    }

    @Override
    public void run() {
        CloudConfigManager.requestConfig(name);
    }
}
