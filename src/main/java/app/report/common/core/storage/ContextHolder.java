/*
 * Holds one process-wide application Context, stored by init and read through getContext or the
 * public field.
 */
package app.report.common.core.storage;

import android.content.Context;

/**
 * @function 获取ApplicationContext
 */
public class ContextHolder {

    public static volatile Context context;

    public static void init(Context context) {
        // The first non-null init wins, and later calls are ignored; getContext returns null until
        // then.
        if (ContextHolder.context != null) return;
        if (context == null) {
            return;
        }
        ContextHolder.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
