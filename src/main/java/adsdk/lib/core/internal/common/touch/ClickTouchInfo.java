package adsdk.lib.core.internal.common.touch;

/** Tap info of a banner click: down/up points, view size and the view's place on screen. */
public class ClickTouchInfo {
    public int downX;
    public int downY;
    public int upX;
    public int upY;
    public int width;
    public int height;
    public int screenX;
    public int screenY;
}
