package app.sdk.core.ad;

/** Ad loading settings: whether a failed load is requested again. */
public class AdConfig {
    public static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }
}
