/*
 * Shows a web page in a WebView and hands what the page reports back to the activity that started
 * it. onCreate reads the page address and optional title and button text from the launch intent,
 * sets up the WebView, loads the page and attaches four helpers: PageClient for navigation and
 * errors, WebChromeHandler for alerts, progress, titles and file picking, DownloadHandler for
 * downloads, and JsBridge for calls from page script. PageClient records the current page address
 * in pageUrl, and JsBridge reads it to decide whether a script may set the activity result. The
 * file chooser callback is stored by WebChromeHandler and answered later in onActivityResult.
 */
package com.selnobex;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.xxpsd.mig.R;

import java.math.BigDecimal;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import sdk.core.lib.download.manager.SystemDownloadHelper;
import app.core.sdk.module.launcher.HostRuleParser;

public class WebViewActivity2 extends Activity {
    /**
     * Shared by every inner helper; set once in onCreate before any helper is attached.
     */
    public WebView webView;
    public TextView titleView;
    public View loadingView = null;
    public RelativeLayout errorPanel;
    /**
     * 1 after a main-frame load error, 0 otherwise; onPageFinished reads it to keep the error
     * panel up, and the retry click resets it.
     */
    public int errorState = 0;
    public int progress;
    /**
     * Held between onShowFileChooser and onActivityResult; set back to null once answered so it is
     * never answered twice.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Volatile because onPageStarted writes it on the UI thread while JsBridge methods, which
     * WebView calls on its own thread, read it.
     */
    public volatile String pageUrl;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The log text is built from values returned by the decrypt helpers together with the
        // request code.
        Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 95), Base64DecryptUtils.decrypt(new byte[]{}, 172) + requestCode + HexDecryptUtils.decrypt(new byte[]{}, 212));
        // -1 is RESULT_OK. Only the request code used by openFileChooser delivers a file; an OK
        // result for any other request code leaves the callback pending.
        if (resultCode == -1) {
            if (requestCode == 36865 && this.filePathCallback != null) {
                // A missing result intent still answers the page, with a one-element array holding
                // null.
                Uri result = intent == null ? null : intent.getData();
                this.filePathCallback.onReceiveValue(new Uri[]{result});
                this.filePathCallback = null;
            }
        } else if (resultCode == 0) {
            if (this.filePathCallback != null) {
                this.filePathCallback.onReceiveValue((Uri[]) null);
                this.filePathCallback = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the activity outright instead of stepping back through the WebView history.
        finish();
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPackageName();
        setContentView(R.layout.kd0);
        this.loadingView = findViewById(R.id.u8);
        this.errorPanel = (RelativeLayout) findViewById(R.id.qxj);
        this.titleView = (TextView) findViewById(R.id.ajp);
        this.errorPanel.setVisibility(View.GONE);
        TextView privacyLink = (TextView) findViewById(R.id.ae0);
        // The link text is replaced only when the device language differs from the one the decrypt
        // helper returns.
        if (privacyLink != null && !getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 164))) {
            privacyLink.setText(HexDecryptUtils.decrypt(new byte[]{}, 147));
        }
        WebView webView = (WebView) findViewById(R.id.ht);
        this.webView = webView;
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(0);
        }
        if (Build.VERSION.SDK_INT >= 26) {
            webSettings.setSafeBrowsingEnabled(true);
        }
        Intent intent = getIntent();
        String url = intent.getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 38));
        String btnText = intent.getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 12));
        String title = intent.getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 255));
        // Built-in zoom is turned on only when the title extra equals one of two fixed strings; a
        // missing or empty title keeps zoom off.
        if (TextUtils.isEmpty(title) || !(title.equals(HexDecryptUtils.decrypt(new byte[]{}, 76)) || title.equals(HexDecryptUtils.decrypt(new byte[]{}, 156)))) {
            webSettings.setBuiltInZoomControls(false);
        } else {
            webSettings.setBuiltInZoomControls(true);
        }
        int mOrientation = getResources().getConfiguration().orientation;
        // Reduces to: portrait (orientation 1), a non-empty title, and the title equals one fixed
        // string.
        if (!(mOrientation == 2 || mOrientation != 1 || TextUtils.isEmpty(title) || !title.equals(HexDecryptUtils.decrypt(new byte[]{}, 249)))) {
            // Scale the text zoom with the screen width against an 860px reference width
            webSettings.setTextZoom((int) (250.0d * new BigDecimal(((float) getResources().getDisplayMetrics().widthPixels) / 860.0f).setScale(2, 4).doubleValue()));
        }
        if (url != null) {
            this.webView.loadUrl(url);
        } else {
            // Without an address the activity shows a localized toast and finishes; finish does
            // not return, so the rest of onCreate still runs.
            Toast.makeText(this, getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 72)) ? Base64DecryptUtils.decrypt(new byte[]{}, 6) : Base64DecryptUtils.decrypt(new byte[]{}, 17), 0).show();
            finish();
        }
        String str = HexDecryptUtils.decrypt(new byte[]{}, 195) + url;
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 147), str);
        // Tapping the title retries the address from the launch intent: fades the view in over 300
        // ms, hides the error panel, shows the loading view and clears errorState so
        // onPageFinished does not bring the panel back.
        this.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectAnimator.ofFloat(v, View.ALPHA, 0.0f, 1.0f).setDuration(300).start();
                if (WebViewActivity2.this.webView != null) {
                    WebViewActivity2.this.errorPanel.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(url)) {
                        if (WebViewActivity2.this.loadingView != null) {
                            WebViewActivity2.this.loadingView.setVisibility(View.VISIBLE);
                        }
                        WebViewActivity2.this.errorState = 0;
                        WebViewActivity2.this.webView.loadUrl(url);
                    }
                }
            }
        });
        this.webView.setWebViewClient(new PageClient());
        this.webView.setWebChromeClient(new WebChromeHandler());
        this.webView.setDownloadListener(new DownloadHandler());
        // Exposes JsBridge to page script under the name returned by the decrypt helper.
        this.webView.addJavascriptInterface(new JsBridge(), HexDecryptUtils.decrypt(new byte[]{}, 97));
        if (title != null) {
            ((TextView) findViewById(R.id.f7l)).setText(title);
        }
        // When button text is supplied the image button is removed and the WebView is stretched to
        // MATCH_PARENT (-1) below the view R.id.sio (rule 3 is BELOW) with no margins.
        if (btnText != null) {
            ImageButton button = (ImageButton) findViewById(R.id.hgj);
            if (button != null) {
                ViewGroup parent = (ViewGroup) button.getParent();
                if (parent != null) {
                    parent.removeView(button);
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
                params.addRule(3, R.id.sio);
                params.setMargins(0, 0, 0, 0);
                this.webView.setLayoutParams(params);
            }
        }
    }

    public void onCloseButtonClick(View view) {
        onBackPressed();
    }

    public void onFreegetButtonClick(View view) {
        // Result code 2 with no data intent.
        setResult(2);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KEYCODE_BACK; any other key goes to the default handling.
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        onBackPressed();
        return true;
    }

    public final void openFileChooser() {
        Intent i = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 145));
        i.addCategory(HexDecryptUtils.decrypt(new byte[]{}, 47));
        i.setType(HexDecryptUtils.decrypt(new byte[]{}, 245));
        // 36865 is the request code onActivityResult matches before passing the picked file to
        // filePathCallback.
        startActivityForResult(Intent.createChooser(i, Base64DecryptUtils.decrypt(new byte[]{}, 111)), 36865);
    }

    /**
     * Methods callable from page script; those that set a result first check isOpenedSite. The
     * result is only delivered once the activity finishes.
     */
    public final class JsBridge {

        @JavascriptInterface
        public void jumpTo(String str) {
            if (!isOpenedSite()) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 39), str);
            // Result code 3 carries the script's string as an extra; the activity stays open.
            WebViewActivity2.this.setResult(3, intent);
        }

        @JavascriptInterface
        public void goback() {
            // Lets the page close the activity the same way the back key does.
            WebViewActivity2.this.onBackPressed();
        }

        @JavascriptInterface
        public void giveReward(String str) {
            if (!isOpenedSite()) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 11), str);
            // Uses the same result code 2 as onFreegetButtonClick, here with the script's string
            // attached.
            WebViewActivity2.this.setResult(2, intent);
        }

        // Only the site the page was opened on may set the result, not a page a link led to.
        private boolean isOpenedSite() {
            // Reads the same extra onCreate loaded from. Returns false when either address is
            // missing or has no host. For example, a page opened on host A that has moved to
            // another path on host A passes, while a page on host B does not.
            String openedUrl = WebViewActivity2.this.getIntent().getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 38));
            String host = openedUrl == null ? null : Uri.parse(openedUrl).getHost();
            return host != null && pageUrl != null && host.equals(Uri.parse(pageUrl).getHost());
        }
    }

    public class PageClient extends WebViewClient {
        public PageClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 24), Base64DecryptUtils.decrypt(new byte[]{}, 119));
            // Each navigation hides the error panel; errorState is left as it is.
            WebViewActivity2.this.errorPanel.setVisibility(View.GONE);
            // Addresses with either of two fixed prefixes load in place; everything else is sent
            // out as an intent.
            if (url.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 60)) || url.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 39))) {
                return false;
            }
            try {
                Uri uri = Uri.parse(url);
                Intent i = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 38), uri);
                WebViewActivity2.this.startActivity(i);
                return true;
            } catch (Exception e) {
                // If starting the outside activity throws, for example when no app can handle the
                // address, the WebView loads the address itself.
                return false;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Every page start, including redirects and the loads issued from onReceivedError,
            // updates the address JsBridge checks.
            WebViewActivity2.this.pageUrl = url;
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 246), Base64DecryptUtils.decrypt(new byte[]{}, 121));
            WebViewActivity2.this.errorPanel.setVisibility(View.GONE);
            if (WebViewActivity2.this.loadingView != null) {
                WebViewActivity2.this.loadingView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 126), Base64DecryptUtils.decrypt(new byte[]{}, 152));
            if (WebViewActivity2.this.loadingView != null) {
                WebViewActivity2.this.loadingView.setVisibility(View.GONE);
            }
            // onPageStarted hides the panel for the page loaded after an error, so it is shown
            // again here while errorState is still 1.
            if (WebViewActivity2.this.errorState == 1 && WebViewActivity2.this.errorPanel != null) {
                WebViewActivity2.this.errorPanel.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 109), HexDecryptUtils.decrypt(new byte[]{}, 113) + description);
            WebViewActivity2.this.errorState = 1;
            if (WebViewActivity2.this.loadingView != null) {
                WebViewActivity2.this.loadingView.setVisibility(View.GONE);
            }
            if (view != null) {
                // Replaces the failed page: two addresses are loaded one after the other on the
                // same WebView, and the second replaces the first.
                view.loadUrl(Base64DecryptUtils.decrypt(new byte[]{}, 24));
                WebViewActivity2.this.webView.loadUrl(Base64DecryptUtils.decrypt(new byte[]{}, 232) + Base64DecryptUtils.decrypt(new byte[]{}, 4));
            }
            if (WebViewActivity2.this.errorPanel != null) {
                WebViewActivity2.this.errorPanel.setVisibility(View.VISIBLE);
            }
        }

        @Override
        @TargetApi(23)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 190), Base64DecryptUtils.decrypt(new byte[]{}, 118) + error);
            if (!request.isForMainFrame()) {
                return;
            }
            WebViewActivity2.this.errorState = 1;
            if (WebViewActivity2.this.loadingView != null) {
                WebViewActivity2.this.loadingView.setVisibility(View.GONE);
            }
            if (view != null) {
                view.loadUrl(Base64DecryptUtils.decrypt(new byte[]{}, 217));
                WebViewActivity2.this.webView.loadUrl(HexDecryptUtils.decrypt(new byte[]{}, 52) + HexDecryptUtils.decrypt(new byte[]{}, 196));
            }
            if (WebViewActivity2.this.errorPanel != null) {
                WebViewActivity2.this.errorPanel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles page script dialogs, load progress, file inputs and the page title.
     */
    public class WebChromeHandler extends WebChromeClient {
        public WebChromeHandler() {
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 148), Base64DecryptUtils.decrypt(new byte[]{}, 170) + message);
            AlertDialog.Builder localBuilder = new AlertDialog.Builder(view.getContext());
            String mCurrentDialogTitle = HexDecryptUtils.decrypt(new byte[]{}, 69);
            String mCurrentDialogButton = Base64DecryptUtils.decrypt(new byte[]{}, 161);
            // The dialog title and button text switch away from the defaults when the device
            // language differs from the one the decrypt helper returns.
            if (!WebViewActivity2.this.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 91))) {
                mCurrentDialogTitle = HexDecryptUtils.decrypt(new byte[]{}, 126);
                mCurrentDialogButton = Base64DecryptUtils.decrypt(new byte[]{}, 67);
            }
            AlertDialog dialog = localBuilder.setTitle(mCurrentDialogTitle).setMessage(message).setPositiveButton(mCurrentDialogButton, (DialogInterface.OnClickListener) null).setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    Log.v(Base64DecryptUtils.decrypt(new byte[]{}, 218), Base64DecryptUtils.decrypt(new byte[]{}, 100) + keyCode + HexDecryptUtils.decrypt(new byte[]{}, 62) + event);
                    // Consuming every key, back included, keeps the dialog open until its button
                    // is pressed.
                    return true;
                }
            }).create();
            dialog.setCancelable(false);
            dialog.show();
            // The alert is confirmed at once, so page script continues without waiting for the
            // user; returning true stops WebView from showing its own dialog.
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 133), Base64DecryptUtils.decrypt(new byte[]{}, 90) + newProgress);
            // Keeps the latest value from 0 to 100.
            WebViewActivity2.this.progress = newProgress;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 179), Base64DecryptUtils.decrypt(new byte[]{}, 105));
            // Returning true commits this class to answering the callback, which onActivityResult
            // does once the chooser returns or is cancelled.
            WebViewActivity2.this.filePathCallback = filePathCallback;
            WebViewActivity2.this.openFileChooser();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 244), Base64DecryptUtils.decrypt(new byte[]{}, 105) + title);
            String pageTitle = WebViewActivity2.this.getIntent().getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 255));
            TextView tView = (TextView) WebViewActivity2.this.findViewById(R.id.f7l);
            // The page's own title fills the title view only when the launch intent gave no title
            // or an empty one.
            if (pageTitle == null || pageTitle.length() == 0) {
                tView.setText(title);
            }
        }
    }

    /**
     * Allows only one download prompt at a time; dialog is non-null while a prompt is open.
     */
    public class DownloadHandler implements DownloadListener {
        public Dialog dialog;
        public String mUrl;

        public DownloadHandler() {
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            showDownloadDialog(url);
        }

        public final void showDownloadDialog(String url) {
            // Updated even while a prompt is already showing, so confirming downloads the most
            // recent address.
            this.mUrl = url;
            // Every way out of the prompt (yes, no or cancel) sets dialog back to null so the next
            // download prompts again.
            if (this.dialog == null) {
                String title = Base64DecryptUtils.decrypt(new byte[]{}, 98);
                String message = Base64DecryptUtils.decrypt(new byte[]{}, 117);
                String yes = HexDecryptUtils.decrypt(new byte[]{}, 4);
                String no = HexDecryptUtils.decrypt(new byte[]{}, 117);
                if (!WebViewActivity2.this.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 138))) {
                    title = Base64DecryptUtils.decrypt(new byte[]{}, 52);
                    message = Base64DecryptUtils.decrypt(new byte[]{}, 210);
                    yes = Base64DecryptUtils.decrypt(new byte[]{}, 39);
                    no = HexDecryptUtils.decrypt(new byte[]{}, 163);
                }
                this.dialog = new AlertDialog.Builder(WebViewActivity2.this).setTitle(title).setMessage(message).setPositiveButton(yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DownloadHandler.this.startDownload(DownloadHandler.this.mUrl);
                        DownloadHandler.this.dialog = null;
                    }
                }).setNegativeButton(no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DownloadHandler.this.dialog = null;
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        DownloadHandler.this.dialog = null;
                    }
                }).show();
                // Touching outside does not close the prompt; the back key still cancels it
                // through the cancel listener.
                this.dialog.setCanceledOnTouchOutside(false);
            }
        }

        public final void startDownload(String url) {
            // Of the fields set here, only url and title are passed on to the download request.
            HostRuleParser task = new HostRuleParser();
            task.mode = 0;
            task.flag = 0;
            task.level = 1;
            // The title is localized by comparing the device language with the value the decrypt
            // helper returns.
            task.title = WebViewActivity2.this.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 139)) ? Base64DecryptUtils.decrypt(new byte[]{}, 238) : Base64DecryptUtils.decrypt(new byte[]{}, 9);
            task.url = url;
            task.version = 0;
            SystemDownloadHelper newitem = SystemDownloadHelper.create(WebViewActivity2.this);
            SystemDownloadHelper.Request download = new SystemDownloadHelper.Request(task.url);
            download.setTitle(task.title);
            // A fixed prefix plus the current time in milliseconds gives each request its own key,
            // unless two are made within the same millisecond.
            download.setKey(Base64DecryptUtils.decrypt(new byte[]{}, 32) + System.currentTimeMillis());
            newitem.showAd(download);
        }
    }
}
