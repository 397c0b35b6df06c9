package adsdk.internal.common.base.module.util;

import android.view.View;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

/** The click area of a template view (its tag), or TYPE_OTHER. */
public class ClickAreaResolver {
    public static ClickAreaType getClickArea(View view) {
        Object tag = view == null ? null : view.getTag();
        return tag instanceof ClickAreaType ? (ClickAreaType) tag : ClickAreaType.TYPE_OTHER;
    }
}
