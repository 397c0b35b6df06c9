/*
 * Tests WebViewActivity2, which opens the URL from its intent in a WebView. The page's script
 * bridge and the free button set the activity result; the bridge's giveReward and jumpTo are
 * ignored while a page on another site is showing. A main-frame load error shows an error panel,
 * which the retry button hides, leaving the opened URL as the last one loaded. The title follows
 * the page when the intent gives none, and a download asks the user before the file goes to
 * DownloadManager.
 */
package com.selnobex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;

import com.yh.xxpsd.mig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivity2Test {
    private static final String URL = "https://example.test/page";

    private static WebViewActivity2 open() {
        // the extras' names are hidden strings: the stand-in gives "" for each of them
        Intent intent = new Intent().putExtra("", URL);
        // setup runs create, start and resume, so the WebView has already been given URL by the
        // time the test holds the activity.
        return Robolectric.buildActivity(WebViewActivity2.class, intent).setup().get();
    }

    private static void pageStarts(WebViewActivity2 page, String url) {
        // Calls the client's onPageStarted directly, because Robolectric's WebView loads nothing
        // and never fires it; the activity learns which page is current from this call.
        shadowOf(page.webView).getWebViewClient().onPageStarted(page.webView, url, null);
    }

    private static WebResourceRequest request(final boolean mainFrame) {
        // A minimal request whose only answer that matters is isForMainFrame, which decides
        // whether an error affects the whole page.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(URL); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void loadsThePageAndItsButtonsAndScriptSetTheResult() {
        WebViewActivity2 page = open();
        // The screen runs without an action bar.
        assertNull(page.getActionBar());
        assertEquals(URL, shadowOf(page.webView).getLastLoadedUrl());

        pageStarts(page, URL);
        // giveReward sets result code 2 and puts the reward in an extra; the freeget button then
        // keeps code 2 and finishes the screen.
        page.new JsBridge().giveReward("gold");
        assertEquals(2, shadowOf(page).getResultCode());
        assertEquals("gold", shadowOf(page).getResultIntent().getStringExtra(""));

        page.onFreegetButtonClick(null);
        assertEquals(2, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());

        WebViewActivity2 other = open();
        // a page that a link led to, on another site, may not set the result
        pageStarts(other, "https://elsewhere.test/offer");
        // While the other site is showing, neither giveReward nor jumpTo changes the result, which
        // stays RESULT_CANCELED; once the opened URL starts again, jumpTo sets code 3.
        other.new JsBridge().giveReward("gold");
        other.new JsBridge().jumpTo("level2");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
        pageStarts(other, URL);
        other.new JsBridge().jumpTo("level2");
        assertEquals(3, shadowOf(other).getResultCode());
        // goback finishes the screen.
        other.new JsBridge().goback();
        assertTrue(other.isFinishing());
    }

    @Test
    public void anErrorShowsThePanelAndRetryReloads() {
        WebViewActivity2 page = open();
        // a failing picture or script leaves the page as it is
        page.new PageClient().onReceivedError(page.webView, request(false), null);
        // A sub-resource failure leaves the panel hidden; only the main-frame error shows it.
        assertEquals(View.GONE, page.errorPanel.getVisibility());
        page.new PageClient().onReceivedError(page.webView, request(true), null);
        assertEquals(View.VISIBLE, page.errorPanel.getVisibility());
        // Hides the panel again so the next check sees the older onReceivedError overload, with
        // its error code and failing URL, show it by itself.
        page.errorPanel.setVisibility(View.GONE);

        page.new PageClient().onReceivedError(page.webView, -2, "offline", URL);
        assertEquals(View.VISIBLE, page.errorPanel.getVisibility());

        // R.id.ajp is the retry button; clicking it hides the panel, and the WebView's last loaded
        // address is URL.
        page.findViewById(R.id.ajp).performClick();
        assertEquals(View.GONE, page.errorPanel.getVisibility());
        assertEquals(URL, shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void theTitleFollowsThePageWhenNoneIsGiven() {
        WebViewActivity2 page = Robolectric.buildActivity(WebViewActivity2.class,
                new Intent().putExtra("", URL)).setup().get();
        // With the extra removed after setup, onReceivedTitle finds no title from the intent and
        // shows the page's own title in the R.id.f7l text view.
        page.getIntent().removeExtra("");
        page.new WebChromeHandler().onReceivedTitle(page.webView, "Page title");
        assertEquals("Page title", ((android.widget.TextView) page.findViewById(R.id.f7l)).getText().toString());
    }

    @Test
    public void aConfirmedDownloadGoesToTheDownloadManager() {
        WebViewActivity2 page = open();
        WebViewActivity2.DownloadHandler downloads = page.new DownloadHandler();
        // onDownloadStart only opens a confirmation dialog; nothing reaches DownloadManager until
        // the positive button is pressed.
        downloads.onDownloadStart("https://example.test/app.apk", "agent", "", "application/vnd.android.package-archive", 10L);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // the buttons' labels are hidden strings: empty, the dialog hides its buttons, so a user cannot
        // confirm; the test presses the hidden confirm button itself
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        // the back key cancels the prompt; the next download asks again
        dialog.cancel();
        // Runs the main looper so the cancel is handled before the next download asks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        downloads.onDownloadStart("https://example.test/app.apk", "agent", "", "application/vnd.android.package-archive", 10L);
        // A new dialog shows that the cancelled prompt was not reused.
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the click be handled on the main looper, then checks that DownloadManager got
        // exactly one request, for the same URL.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        DownloadManager manager = (DownloadManager) page.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(manager);
        assertEquals(1, shadow.getRequestCount());
        assertEquals("https://example.test/app.apk", shadowOf(shadow.getRequest(0)).getUri().toString());
    }
}
