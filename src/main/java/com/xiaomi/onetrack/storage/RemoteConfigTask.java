/*
 * Runnable that calls RemoteConfig.refreshConfig without the running flag that ConfigRefreshTask
 * checks.
 */
package com.xiaomi.onetrack.storage;

public class RemoteConfigTask implements Runnable {
    @Override
    public void run() {
        RemoteConfig.refreshConfig();
    }
}
