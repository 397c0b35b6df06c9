package AdContainer.NativeAd2.HostRuleParser.HostRuleParser.HostRuleParser.core;

import android.content.Context;

/** The app context and flags for analytics, read from the ad container's AppContextProvider. */
public final class AppContextProvider {
    public static Context getContext() {
        return AdContainer.sdk.core.ad.internal.utils.AppContextProvider.getContext();
    }

    public static boolean isDebug() {
        return AdContainer.sdk.core.ad.internal.utils.AppContextProvider.isDebugEnabled();
    }

    /** The app's distribution channel: the store that installed it, or "" when unknown. */
    public static String getChannel() {
        Context context = getContext();
        try {
            String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            return installer == null ? "" : installer;
        } catch (Exception e) {
            return "";
        }
    }
}
