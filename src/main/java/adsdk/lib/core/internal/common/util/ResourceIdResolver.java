/*
 * Looks up resource ids by name and type in the app package of AppGlobals.context; getIdentifier
 * returns 0 when no resource matches.
 */
package adsdk.lib.core.internal.common.util;

import android.content.Context;

import app.launcher.AppGlobals;

/** Resource ids of the ad templates, looked up by name. */
public class ResourceIdResolver {
    public static int getIdentifier(String name) {
        return find(name, "id");
    }

    public static int getLayoutId(String name) {
        return find(name, "layout");
    }

    public static int getDrawableId(String name) {
        return find(name, "drawable");
    }

    public static int find(String name, String type) {
        // AppGlobals.context must be set before any lookup, or this throws a NullPointerException.
        Context context = AppGlobals.context;
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
