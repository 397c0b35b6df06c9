/*
 * Dialog with a given layout and style that sizes its window in dp and centers it on screen.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import app.ui.LaunchHelper;

public class CenterDialog extends Dialog {
    public CenterDialog(Context context, float width, float height, int layoutResId, int style) {
        super(context, style);
        setContentView(layoutResId);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is always converted: 300dp at density 2 becomes 600px.
        params.width = LaunchHelper.dp2px(context, width);
        // Negative heights are layout constants and are used as they are
        if (height < 0) {
            // For example, -2f stays -2, which is WindowManager.LayoutParams.WRAP_CONTENT.
            params.height = (int) height;
        } else {
            params.height = LaunchHelper.dp2px(context, height);
        }
        params.gravity = Gravity.CENTER;
        // Writing the edited attributes back is what applies the new size and gravity to the
        // window.
        window.setAttributes(params);
    }
}
