/*
 * Returns the id of a style resource in the app's own package by name, using the
 * AppContextProvider context, or 0 when nothing matches.
 */
package AdContainer.NativeAd2.sdk.core.ui.utils;

import android.content.Context;

import AdContainer.sdk.core.ad.internal.utils.AppContextProvider;

/** Style resource ids of the app by name. */
public final class StyleResolver {
    public static int resolve(String styleName) {
        Context context = AppContextProvider.getContext();
        return context.getResources().getIdentifier(styleName, "style", context.getPackageName());
    }
}
