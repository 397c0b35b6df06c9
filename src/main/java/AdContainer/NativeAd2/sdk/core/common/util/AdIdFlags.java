package AdContainer.NativeAd2.sdk.core.common.util;

/** Which advertising id the device reports (AdvertisingIdUtils.getAdId): set by the host app, off by default. */
public final class AdIdFlags {
    public static boolean flagA;
    public static boolean flagB;
    public static boolean flagC;
    public static boolean flagD;
}
