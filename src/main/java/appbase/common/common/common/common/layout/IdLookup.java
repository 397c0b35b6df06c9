package appbase.common.common.common.common.layout;

import adsdk.lib.core.internal.common.util.ResourceIdResolver;

/** Layout ids of the interstitial templates, by name. */
public class IdLookup {
    public static int getId(String name) {
        return ResourceIdResolver.getLayoutId(name);
    }
}
