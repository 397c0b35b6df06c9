/*
 * Configures a WebView with JavaScript, DOM storage, database and file access enabled, a white
 * background, and a client that logs main-frame load errors and passes links without either of two
 * allowed prefixes to other apps through an intent. The constructor runs init, which stores the
 * context and then applies the settings. bindJsBridge may expose a bridge object to page scripts.
 * release shuts down the bridge and then the view, and clears the context that link handling
 * reads, so it must be the last call.
 */
package app.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import landingsdk.core.base.common.shared.js.bridge.HostRuleParser;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import landingsdk.core.base.common.shared.util.AppStartTime;

public class JsWebView extends WebView {

    /**
     * Read by the client through contextOf when it starts an external activity; null after
     * release.
     */
    public Context context;

    /**
     * Holds whatever bindJsBridge last received, including null; release calls its onDestroy.
     */
    public HostRuleParser jsBridge;

    /**
     * The context is stored before configureSettings runs, so it is already set when the installed
     * client handles a link.
     */
    public final void init(Context context) {
        Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 198), Base64DecryptUtils.decrypt(new byte[]{}, 26));
        this.context = context;
        setBackground(new ColorDrawable(0xFFFFFFFF));
        configureSettings();
    }

    public final void configureSettings() {

        getSettings().setLoadWithOverviewMode(true);

        getSettings().setUseWideViewPort(true);

        getSettings().setDomStorageEnabled(true);

        getSettings().setMediaPlaybackRequiresUserGesture(false);

        getSettings().setJavaScriptEnabled(true);

        getSettings().setDatabaseEnabled(true);

        getSettings().setDefaultTextEncodingName(Base64DecryptUtils.decrypt(new byte[]{}, 156));

        getSettings().setBlockNetworkImage(false);

        getSettings().setAllowContentAccess(false);

        // File URLs may load, but content-provider URLs may not, because content access is turned
        // off above.
        getSettings().setAllowFileAccess(true);

        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // 这种方法回调方法已过时 使用23以下版本
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On level 23 and above, the request-based overload's super call can reach this
                // method, so the guard keeps each failure to one log entry.
                if (Build.VERSION.SDK_INT < 23) {
                    String logMsg = String.format(HexDecryptUtils.decrypt(new byte[]{}, 157), failingUrl, errorCode);
                    Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 242), logMsg);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // 23以上版本才有此回调，判断是否是主页面
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    return;
                }
                // Only failures of the page itself are logged; a failed image or script inside it
                // is ignored.
                if (request.isForMainFrame()) {
                    String logMsg = String.format(HexDecryptUtils.decrypt(new byte[]{}, 203), request.getUrl().toString(), error.getErrorCode());
                    Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 204), logMsg);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger2.debugValues(Base64DecryptUtils.decrypt(new byte[]{}, 176));

                // 不以这两个前缀开头的链接交给外部应用打开，并拦截
                if (!url.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 107)) && !url.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 93))) {
                    String intentAction = Base64DecryptUtils.decrypt(new byte[]{}, 180);
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(intentAction, uri);
                        // NEW_TASK is added because the stored context is not necessarily an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        contextOf(JsWebView.this).startActivity(intent);
                    } catch (Exception e) {
                        // If parsing fails or no app accepts the intent, the error is logged and
                        // the link is still consumed.
                        Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 220), Base64DecryptUtils.decrypt(new byte[]{}, 213), e);
                    }
                    // Returning true stops this view from loading the link itself.
                    return true;
                }

                // Links with an allowed prefix return false, so this view loads them in place.
                return false;
            }

        });

    }

    public JsWebView(Context context) {
        super(context);
        init(context);
    }

    public static Context contextOf(JsWebView jsWebView) {
        return jsWebView.context;
    }

    /**
     * The bridge is stored even when registration is skipped, so release still tears it down; page
     * scripts see it only when it is non-null and adPositions accepts the placement id.
     */
    public void bindJsBridge(String placementId, HostRuleParser lpJsBridge) {
        jsBridge = lpJsBridge;
        if (jsBridge != null) {
            if (AppStartTime.adPositions(placementId)) {
                addJavascriptInterface(jsBridge, HexDecryptUtils.decrypt(new byte[]{}, 220));
            }
        }
    }

    /**
     * The bridge is closed before the view is destroyed, and the context is cleared last.
     */
    public void release() {
        if (jsBridge != null) {
            jsBridge.onDestroy();
        }
        destroy();
        context = null;
    }
}
