/*
 * Helpers for building and inspecting ad views. The inflate and findView overloads all lead into
 * two inflate cores and two findView cores. Whenever a ClickAreaType is given, they tag the
 * returned view through setClickAreaType, so a click listener can later read the area back with
 * getClickAreaType. isVisible and isAttached test whether a view is on screen. The ellipsize
 * methods shorten a label that does not fit, waiting for the first layout pass when the view has
 * no width yet.
 */
package AdContainer.sdk.core.ad.internal.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;

import AdContainer.NativeAd2.sdk.core.common.util.AppResourceResolver;
import AdContainer.core.core.core.core.helper.core.SystemInfoUtils;

/**
 * 视图工具：inflate、查找、可见性判断及文本截断
 */
public class AdViewUtils {

    /**
     * inflate视图
     *
     * @param group     视图容器
     * @param layoutId  视图id
     * @param clickArea 可点击区域
     * @return 视图
     */
    public static View inflate(ViewGroup group, int layoutId, ClickAreaType clickArea) {
        return inflate(group, layoutId, false, clickArea);
    }

    /**
     * inflate视图
     *
     * @param context   视图上下文
     * @param layoutId  视图id
     * @param clickArea 可点击区域
     * @return 视图
     */
    public static View inflate(Context context, int layoutId, ClickAreaType clickArea) {
        return inflate(context, layoutId, null, clickArea);
    }

    /**
     * inflate视图
     *
     * @param group    视图容器
     * @param layoutId 视图id
     * @return 视图
     */
    public static View inflate(ViewGroup group, int layoutId) {
        return inflate(group, layoutId, false, null);
    }

    /**
     * inflate视图
     *
     * @param group        视图容器
     * @param layoutId     视图id
     * @param attachToRoot 是否附加根节点
     * @return 视图
     */
    public static View inflate(ViewGroup group, int layoutId, boolean attachToRoot) {
        return inflate(group, layoutId, attachToRoot, null);
    }

    /**
     * inflate视图，带挂载型
     *
     * @param context  视图上下文
     * @param layoutId 视图id
     * @param group    视图容器
     * @return 视图
     */
    public static View inflate(Context context, int layoutId, ViewGroup group) {
        return inflate(context, layoutId, group, null);
    }

    /**
     * inflate视图
     *
     * @param context  视图上下文
     * @param layoutId 视图id
     * @return 视图
     */
    public static View inflate(Context context, int layoutId) {
        return inflate(context, layoutId, null, null);
    }

    /**
     * inflate视图，带挂载型
     *
     * @param group        视图容器
     * @param layoutId     视图id
     * @param attachToRoot 是否附加根节点
     * @param clickArea    可点击区域
     * @return 视图
     */
    public static View inflate(ViewGroup group, int layoutId, boolean attachToRoot, ClickAreaType clickArea) {
        // The inflater comes from the container's own context, so a null group throws here. With
        // attachToRoot true, LayoutInflater returns the root group rather than the inflated child,
        // and that root is what gets tagged.
        Context context = group.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(layoutId, group, attachToRoot);
        if (view != null && clickArea != null) {
            setClickAreaType(view, clickArea);
        }
        return view;
    }

    /**
     * inflate视图，带挂载型
     *
     * @param context   视图上下文
     * @param layoutId  视图id
     * @param group     视图容器
     * @param clickArea 可点击区域
     * @return 视图
     */
    public static View inflate(Context context, int layoutId, ViewGroup group, ClickAreaType clickArea) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The two-argument LayoutInflater.inflate attaches to group whenever group is non-null, so
        // passing a container returns the container itself and the click area tag lands on it.
        // With a null group the new unattached view is returned.
        View view = inflater.inflate(layoutId, group);
        if (view != null && clickArea != null) {
            setClickAreaType(view, clickArea);
        }
        return view;
    }

    public static <T extends View> void setClickAreaType(T view, ClickAreaType clickArea) {
        // The tag key is a view id resolved by name through AppResourceResolver. The area is
        // stored as its string tag, which getClickAreaType maps back with ClickAreaType.typeOf.
        int key = AppResourceResolver.getIdF(HexDecryptUtils.decrypt(new byte[]{}, 6));
        view.setTag(key, clickArea.getTag());
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(Activity activity, int id) {
        // The Activity does the id lookup. The unchecked cast to T only fails at the caller's
        // assignment if the found view has another type.
        return activity.<T>findViewById(id);
    }

    public static <T extends View> T findView(Activity activity, int id, ClickAreaType clickArea) {
        T view = findView(activity, id);
        if (view != null && clickArea != null) {
            setClickAreaType(view, clickArea);
        }
        return view;
    }

    public static <T extends View> T findView(View parent, int id, ClickAreaType clickArea) {
        T view = findView(parent, id);
        if (view != null && clickArea != null) {
            setClickAreaType(view, clickArea);
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View parent, int id) {
        return parent.<T>findViewById(id);
    }

    public static boolean isAttached(View view) {
        // From KitKat on, isAttachedToWindow answers directly; before that, having a window token
        // is taken as the sign of attachment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return view.isAttachedToWindow();
        } else {
            return view.getWindowToken() != null;
        }
    }

    public static boolean isVisible(View view, double percent) {
        if (view == null) {
            return false;
        }
        // The view must belong to a visible window and be attached before its on-screen rectangle
        // is worth checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (view.getWindowVisibility() != View.VISIBLE || !view.isAttachedToWindow()) {
                return false;
            }
        } else {
            if (view.getWindowVisibility() != View.VISIBLE || !isAttached(view)) {
                return false;
            }
        }
        Rect rect = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is on screen, which counts
        // as not visible.
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        // Only the visible height is compared. For a measured height of 200 px and percent 0.5, at
        // least 100 px must show. A view whose measured width or height is zero is never visible.
        return height > 0 && width > 0 && rect.bottom - rect.top >= height * percent;
    }

    /**
     * 文本超出可用宽度时截断为前6个字符并追加后缀
     *
     * @param textView 展示文本视图
     */
    public static void ellipsize(TextView textView) {
        ellipsizeText(textView);
    }

    public static void ellipsizeOnLayout(final TextView textView) {
        // A positive width means layout has happened, so the text can be measured now.
        if (textView.getWidth() > 0) {
            ellipsizeText(textView);
            return;
        }
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (textView.getWidth() > 0) {
                    // The listener removes itself on the first pass with a real width, so the text
                    // is shortened once and not on every later layout.
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ellipsize(textView);
                }
            }
        });
    }

    /**
     * 文本超出可用宽度时截断为前6个字符并追加后缀，同时调整视图宽度
     *
     * @param textView 展示文本视图
     */
    public static void ellipsizeText(TextView textView) {
        CharSequence text = textView.getText();
        if (text == null) {
            return;
        }
        String s = text.toString();
        if (TextUtils.isEmpty(s)) {
            return;
        }
        TextPaint textPaint = textView.getPaint();
        if (textPaint == null) {
            return;
        }
        int width = (int) textPaint.measureText(s);
        // The room for text is the view width minus the horizontal padding. If the measured text
        // fits strictly inside it, nothing changes.
        int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (maxWidth > width) {
            //不需要省略
            return;
        }
        // Text of six characters or fewer is kept whole, but the view is still resized to fit it.
        // Longer text keeps its first six characters plus a fixed suffix.
        if (s.length() > 6) {
            s = s.substring(0, 6) + Base64DecryptUtils.decrypt(new byte[]{}, 88);
        }
        width = (int) textPaint.measureText(s);
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        if (layoutParams != null) {
            // New width = shortened text width + both paddings + 6 dp. For example, 90 px of text
            // with 8 px padding on each side gives 106 px plus 6 dp.
            layoutParams.width = width + textView.getPaddingLeft() + textView.getPaddingRight() + SystemInfoUtils.dpToPx(textView.getContext(), 6.0f);
        }
        // Reapplying the params makes the view request a new layout with the changed width.
        textView.setLayoutParams(layoutParams);
        textView.setText(s);
    }

    public static <T extends View> ClickAreaType getClickAreaType(T view) {
        if (view == null) {
            return null;
        }
        // Reads the tag stored under the id resolved here. A null view, a missing tag or a tag
        // that is not a String yields null.
        int key = AppResourceResolver.getIdF(Base64DecryptUtils.decrypt(new byte[]{}, 61));
        Object value = view.getTag(key);
        if (!(value instanceof String)) {
            return null;
        }
        return ClickAreaType.typeOf((String) value);
    }
}
