package adsdk.lib.core.internal.common.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

/** Inflates a template and finds its views; a clickable view carries its click area as its tag. */
public class ViewUtils {
    public static View inflate(Context context, int layoutId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, true);
    }

    public static View findView(View root, int id) {
        return root == null ? null : root.findViewById(id);
    }

    public static View findClickableView(View root, int id, ClickAreaType areaType) {
        View view = findView(root, id);
        if (view != null) {
            view.setTag(areaType);
        }
        return view;
    }
}
