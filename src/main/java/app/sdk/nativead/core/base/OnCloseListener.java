/*
 * Callback the dispatcher sets on each template so closed views are forgotten.
 */
package app.sdk.nativead.core.base;

public interface OnCloseListener {
    void onClose();
}
