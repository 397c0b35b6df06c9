/* Stand-in for the ad SDK's public settings (outside code): extra user data and the privacy consent, off until the app agrees. */
package com.qq.e.comm.managers.setting;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GlobalSetting {
    private static final Map<String, String> extraUserData = new ConcurrentHashMap<>();
    private static volatile boolean agreePrivacyStrategy;

    public static Map<String, String> getExtraUserData() {
        return extraUserData;
    }

    public static boolean isAgreePrivacyStrategy() {
        return agreePrivacyStrategy;
    }
}
