/* Stand-in for the ad SDK plug-in's system bar helper (outside code): the controller of an Activity's window. */
package com.qq.e.comm.plugin.systembar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class SystemBarHelper {
    private final SystemBarController controller;

    private SystemBarHelper(Activity activity) {
        this.controller = new SystemBarController(activity.getWindow());
    }

    public static SystemBarHelper from(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? new SystemBarHelper((Activity) context) : null;
    }

    public SystemBarController getController() {
        return controller;
    }
}
