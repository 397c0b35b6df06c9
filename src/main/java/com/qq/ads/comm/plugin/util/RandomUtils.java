package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.config.ConfigManager;

import java.util.Random;

public class RandomUtils {
    public static final Random random = new Random(System.currentTimeMillis());

    public static void init() {
    }

    public static boolean isWithinRatio(int ratio, int total) {
        return ratio > 0 && total > 0 && (ratio >= total || random.nextInt(total) < ratio);
    }

    public static boolean isSampled() {
        ConfigManager configManager = SdkContext.getInstance().getConfigManager();
        return configManager != null && isWithinRatio(configManager.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 127), 10), 10000);
    }
}
