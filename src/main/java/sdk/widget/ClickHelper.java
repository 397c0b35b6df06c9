package sdk.widget;

import android.view.View;

/** Sets a template view's click listener, where the view is there. */
public class ClickHelper {
    public static void setClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
