package platform.ui.util;

import android.content.Context;

/** Resource ids looked up by name in the app's own package. */
public class ResourceIdFinder {

    public static int find(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** A style id. */
    public static int adImage(Context context, String name) {
        return find(context, "style", name);
    }

    public static int getLayoutId(Context context, String name) {
        return find(context, "layout", name);
    }

    /** A view id. */
    public static int activeRequests(Context context, String name) {
        return find(context, "id", name);
    }

    /** A string id. */
    public static int TAG(Context context, String name) {
        return find(context, "string", name);
    }

    /** A colour id. */
    public static int adData(Context context, String name) {
        return find(context, "color", name);
    }
}
