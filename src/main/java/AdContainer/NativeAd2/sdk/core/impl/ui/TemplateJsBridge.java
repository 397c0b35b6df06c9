/*
 * Receives calls from JavaScript in a WebView and forwards them to a
 * TemplateUIController.AdListener. Each of the four @JavascriptInterface methods logs a debug line
 * and then calls the matching listener method only when the listener is non-null. The WebView runs
 * such methods on a background thread rather than the UI thread, so listener code must not touch
 * views directly.
 */
package AdContainer.NativeAd2.sdk.core.impl.ui;

import android.webkit.JavascriptInterface;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import sdk.template.web.TemplateUIController;

/**
 * JavaScript bridge whose callbacks are logged and handed to the listener.
 */
public class TemplateJsBridge {
    /**
     * Fixed at construction and may be null, in which case the callbacks only log.
     */
    public final TemplateUIController.AdListener listener;

    public TemplateJsBridge(TemplateUIController.AdListener listener) {
        this.listener = listener;
    }

    /**
     * 广告的点击回调
     */
    @JavascriptInterface
    public void onClick(String pkgName) {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 162), HexDecryptUtils.decrypt(new byte[]{}, 230));
        if (listener != null) {
            // pkgName is passed on as the page gave it, including null or empty values.
            listener.onClick(pkgName);
        }
    }


    /**
     * 点击查看权限说明的回调
     */
    @JavascriptInterface
    public void clickAppPermission() {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 157), Base64DecryptUtils.decrypt(new byte[]{}, 190));
        if (listener != null) {
            listener.onPermission();
        }
    }


    /**
     * 点击查看隐私的回调
     */
    @JavascriptInterface
    public void clickAppPrivacy() {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 101), HexDecryptUtils.decrypt(new byte[]{}, 114));
        if (listener != null) {
            listener.onPrivacy();
        }
    }

    /**
     * 关闭广告的回调
     */
    @JavascriptInterface
    public void onClose() {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 147), HexDecryptUtils.decrypt(new byte[]{}, 73));
        if (listener != null) {
            listener.onClose();
        }
    }


}
