package adsdk.core.internal.module.impl.util;

public class AdConstants {
    /** How long after an ad's download started an install still counts as the ad's (the SDK's value is not in the tree: one hour). */
    public static final long INSTALL_TIMEOUT_MS = 60L * 60L * 1000L;
}
