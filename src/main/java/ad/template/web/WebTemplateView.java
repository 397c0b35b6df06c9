/*
 * Hosts a transparent WebView that fills this layout, created in the constructor, and renders ad
 * HTML passed to loadHtml. Each load attaches a fresh JavaScript bridge built from the current ad
 * listener. On detach the WebView is stopped, cleared, destroyed and the field set to null, so
 * loadHtml must not be called after detachment.
 */
package ad.template.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.view.EventRecordFrameLayout;

import sdk.template.web.TemplateJsInterface;
import sdk.template.web.TemplateUIController;

public class WebTemplateView extends EventRecordFrameLayout {
    public WebView webView;
    public TemplateUIController.AdListener adListener;
    /**
     * A client with no overrides makes the WebView handle page navigation itself instead of
     * passing links to another app.
     */
    public WebViewClient webViewClient = new WebViewClient() {};

    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebView(Context context) {
        // Bound to the application context rather than the context passed in.
        webView = new WebView(context.getApplicationContext());
        webView.setWebViewClient(webViewClient);
        // JavaScript must be on for the page to reach the bridge added in loadHtml; password
        // saving and file access are turned off.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(webView, layoutParams);
    }

    public WebTemplateView(Context context) {
        super(context);
        initWebView(context);
    }

    public void loadHtml(String htmlContent) {
        // Null or empty HTML returns early, leaving the current page and bridge as they were.
        if (TextUtils.isEmpty(htmlContent)) {
            return;
        }
        webView.removeJavascriptInterface(Base64DecryptUtils.decrypt(new byte[]{}, 40));
        webView.removeJavascriptInterface(Base64DecryptUtils.decrypt(new byte[]{}, 77));
        webView.removeJavascriptInterface(Base64DecryptUtils.decrypt(new byte[]{}, 106));
        // The bridge captures adListener as it is at this moment, so
        // setTemplateUIControllerAdListener must be called before loadHtml for that listener to be
        // wired in.
        TemplateJsInterface jsInterface = new TemplateJsInterface(adListener);
        webView.addJavascriptInterface(jsInterface, Base64DecryptUtils.decrypt(new byte[]{}, 16));
        // The HTML is loaded directly from the string, with no base URL and no history URL.
        webView.loadDataWithBaseURL(null, htmlContent, Base64DecryptUtils.decrypt(new byte[]{}, 124), HexDecryptUtils.decrypt(new byte[]{}, 159), null);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The WebView is removed from this layout first, then stopped, paused, cleared and
        // destroyed. Setting the field to null makes a second detach skip this teardown.
        removeAllViews();
        if (webView != null) {
            webView.stopLoading();
            webView.onPause();
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Takes effect only at the next loadHtml, because an existing bridge keeps the listener it was
     * built with.
     */
    public void setTemplateUIControllerAdListener(TemplateUIController.AdListener adListener) {
        this.adListener = adListener;
    }
}
