package AdContainer.app.sdk.ads.internal.common;

/** Base time of the ad network calls, in milliseconds. */
public final class NetworkTimeouts {
    public static final int BASE_TIMEOUT = 5000;
}
