/* Stand-in for the ad SDK plug-in's system bar control (outside code): shows and hides the status bar of a window. */
package com.qq.e.comm.plugin.systembar;

import android.view.View;
import android.view.Window;

public class SystemBarController {
    private final Window window;
    private boolean autoHide;

    SystemBarController(Window window) {
        this.window = window;
    }

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    public void show() {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public void hide() {
        View decor = window.getDecorView();
        int flags = View.SYSTEM_UI_FLAG_FULLSCREEN | (autoHide ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : 0);
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | flags);
    }

    public boolean isShowing() {
        return (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0;
    }
}
