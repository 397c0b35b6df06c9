package AdContainer.NativeAd2.NativeAd2.NativeAd2.NativeAd2.util;

/** Time settings of the activation popup. */
public final class AdConstants {
    /** The unit of the server's popup times: one second. */
    public static final long TIME_UNIT = 1000L;
    /** How long after an install no popup is shown, when the server names no time: one day. */
    public static final long DEFAULT_INSTALL_CACHE_TIME = TIME_UNIT * 60 * 60 * 24;
}
