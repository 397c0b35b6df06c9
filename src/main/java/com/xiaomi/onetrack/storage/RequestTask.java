/*
 * Runnable that requests the cloud config for the given name through the static
 * CloudConfigManager.requestConfig.
 */
package com.xiaomi.onetrack.storage;

public class RequestTask implements Runnable {
    public final String name;

    public RequestTask(String name) {
        this.name = name;
    }

    @Override
    public void run() {
        CloudConfigManager.requestConfig(name);
    }
}
