/*
 * Holds the reporting decisions. These are whether upload ids are present and reporting for this
 * tag is not filtered, whether the network is connected, a pause flag read and written under the
 * class lock, and the wait before the next attempt, chosen by event count from remote config.
 */
package com.xiaomi.onetrack.storage;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.onetrack.crypto.UploadKeyManager;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.CommonUtil;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import com.xiaomi.onetrack.util.DebugFlags;

public class ConfigManager {
    private static String tag = Base64DecryptUtils.decrypt(new byte[]{}, 51);
    private static volatile boolean paused = false;
    private static volatile boolean enabled = true;

    public static boolean shouldReport() {
        boolean shouldReport = false;
        try {
            String[] ids = UploadKeyManager.getInstance().getIds();
            // Both of the first two ids must be non-empty; a null or shorter array throws into the
            // catch, which leaves the result false.
            boolean configIdsIsValid = !TextUtils.isEmpty(ids[0])
                    && !TextUtils.isEmpty(ids[1]);
            boolean filterIsOpen = CommonUtil.isFiltered(tag);
            shouldReport = configIdsIsValid && !filterIsOpen;
        } catch (Exception e) {
            Logger2.debug(tag, Base64DecryptUtils.decrypt(new byte[]{}, 117), e);
        }
        return shouldReport;
    }

    public synchronized static boolean isPaused() {
        return paused;
    }

    public static boolean checkSwitch() {
        return NetworkUtils.isNetworkConnected();
    }

    /**
     * In debug mode this returns 0. Otherwise it reads entry eventCount + 1 of the remote interval
     * list (eventCount 0 reads index 1) and keeps 60000 if that lookup throws.
     */
    public static int getInterval(int eventCount) {
        if (DebugFlags.debug) {
            Logger2.debug(tag, Base64DecryptUtils.decrypt(new byte[]{}, 243));
            return 0;
        }
        int interval = 60000;
        try {
            interval = RemoteConfig.getIntervals().get(eventCount + 1);
        } catch (Exception ignore) {
        }
        Logger2.debug(tag, Base64DecryptUtils.decrypt(new byte[]{}, 136) + interval);
        return interval;
    }

    public synchronized static void setPaused(boolean paused) {
        ConfigManager.paused = paused;
    }
}
