package com.xiaomi.onetrack.storage;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

/** Reads one config row ahead of use, so the database is open when the getters ask. */
public class PreloadTask implements Runnable {
    public final ConfigCache cache;
    public final String name;

    public PreloadTask(ConfigCache cache, String name) {
        this.cache = cache;
        this.name = name;
    }

    @Override
    public void run() {
        try {
            new QueryTask(cache, name).queryRecord();
        } catch (Exception e) {
            Logger2.debug("PreloadTask", String.valueOf(e));
        }
    }
}
