/*
 * Two outcome hooks for the popup. openPage calls onCancel when the page was already shown.
 */
package app.ui;

public interface PopupCallback {
    void onConfirm();
    void onCancel();
}
