package AdContainer.sdk.core.impl.internal.utils;

/** Base time of the splash, in milliseconds: fades take a quarter of it, the splash stays five. */
public final class SplashTiming {
    public static int container = 1000;
}
