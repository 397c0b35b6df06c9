package AdContainer.NativeAd2.sdk.core.common.util;

/** Which advertising id the device reports (AdService.getAdId): set by the host app, off by default. */
public final class Logger3 {
    public static boolean flagA;
    public static boolean flagB;
    public static boolean flagC;
    public static boolean flagD;
}
