/*
 * Turns a requested ad size into a width and height in dp that fit the current screen.
 * Out-of-range values are first logged as warnings, except a width of -1 and a height of -2. A
 * non-positive width then falls back to the full screen width and a negative height becomes 0.
 * Both values are capped at the screen's size in dp.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.comm.util.GDTLogger;

public class AdSizeClamper {

  public static Pair<Integer, Integer> clamp(ADSize adSize, Context context) {
    int width = adSize.getWidth();
    int height = adSize.getHeight();
    // A width of -1 passes without a warning, but it still takes the screen-width fallback below.
    if (width <= 0 && width != -1) {
      GDTLogger.w(HexDecryptUtils.decrypt(new byte[]{}, 193), null);
    }
    if (height <= 0 && height != -2) {
      GDTLogger.w(Base64DecryptUtils.decrypt(new byte[]{}, 220), null);
    }
    int realMaxWidthDp =
        ScreenUtil.toDp(context, ScreenUtil
            .getScreenWidthPx(context));
    int realMaxHeightDp =
        ScreenUtil.toDp(context, ScreenUtil
            .getScreenHeightPx(context));
    // For example, a requested width of 500 on a 360 dp wide screen comes out as 360, and a width
    // of 0 or -1 also comes out as 360.
    int w = width > 0 ? width : realMaxWidthDp;
    // A height of -2 or any other negative value becomes 0, and 0 is never raised by the cap that
    // follows.
    int h = Math.max(height, 0);
    w = w <= realMaxWidthDp ? w : realMaxWidthDp;
    h = h <= realMaxHeightDp ? h : realMaxHeightDp;
    return new Pair<Integer, Integer>(w, h);
  }
}
