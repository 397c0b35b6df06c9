package sdk.template.web;

import android.webkit.JavascriptInterface;

/** The bridge the H5 template's page calls: click, close and the privacy and permission links go to the listener. */
public class TemplateJsInterface {
    public final TemplateUIController.AdListener listener;

    public TemplateJsInterface(TemplateUIController.AdListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void onClick(String pkgName) {
        if (listener != null) {
            listener.onClick(pkgName);
        }
    }

    @JavascriptInterface
    public void onClose() {
        if (listener != null) {
            listener.onClose();
        }
    }

    @JavascriptInterface
    public void clickAppPrivacy() {
        if (listener != null) {
            listener.onPrivacy();
        }
    }

    @JavascriptInterface
    public void clickAppPermission() {
        if (listener != null) {
            listener.onPermission();
        }
    }
}
