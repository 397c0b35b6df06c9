package AdContainer.sdk.core.ads.internal.common;

import android.content.Context;

import AdContainer.core.core.core.core.helper.core.SystemInfoUtils;

/** Turns a tap's pixel value into the density-free value the monitor URLs carry. */
public final class CodeResolver {
    public static int resolveCode(Context context, int px) {
        return SystemInfoUtils.pxToDp(context, px);
    }
}
