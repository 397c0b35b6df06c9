package com.selnobex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.yh.xxpsd.mig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivity2Test {
    private static final String URL = "https://example.test/page";

    private static WebViewActivity2 open() {
        // the extras' names are hidden strings: the stand-in gives "" for each of them
        Intent intent = new Intent().putExtra("", URL);
        return Robolectric.buildActivity(WebViewActivity2.class, intent).setup().get();
    }

    @Test
    public void loadsThePageAndItsButtonsAndScriptSetTheResult() {
        WebViewActivity2 page = open();
        assertNull(page.getActionBar());
        assertEquals(URL, shadowOf(page.webView).getLastLoadedUrl());

        page.new JsBridge().giveReward("gold");
        assertEquals(2, shadowOf(page).getResultCode());
        assertEquals("gold", shadowOf(page).getResultIntent().getStringExtra(""));

        page.onFreegetButtonClick(null);
        assertEquals(2, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());

        WebViewActivity2 other = open();
        other.new JsBridge().jumpTo("level2");
        assertEquals(3, shadowOf(other).getResultCode());
        other.new JsBridge().goback();
        assertTrue(other.isFinishing());
    }

    @Test
    public void anErrorShowsThePanelAndRetryReloads() {
        WebViewActivity2 page = open();
        page.new PageClient().onReceivedError(page.webView, -2, "offline", URL);
        assertEquals(View.VISIBLE, page.errorPanel.getVisibility());

        page.findViewById(R.id.ajp).performClick();
        assertEquals(View.GONE, page.errorPanel.getVisibility());
        assertEquals(URL, shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void theTitleFollowsThePageWhenNoneIsGiven() {
        WebViewActivity2 page = Robolectric.buildActivity(WebViewActivity2.class,
                new Intent().putExtra("", URL)).setup().get();
        page.getIntent().removeExtra("");
        page.new WebChromeHandler().onReceivedTitle(page.webView, "Page title");
        assertEquals("Page title", ((android.widget.TextView) page.findViewById(R.id.f7l)).getText().toString());
    }

    @Test
    public void aConfirmedDownloadGoesToTheDownloadManager() {
        WebViewActivity2 page = open();
        page.new DownloadHandler().onDownloadStart("https://example.test/app.apk", "agent", "", "application/vnd.android.package-archive", 10L);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // the buttons' labels are hidden strings: empty, the dialog hides its buttons, so a user cannot
        // confirm; the test presses the hidden confirm button itself
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        DownloadManager manager = (DownloadManager) page.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(manager);
        assertEquals(1, shadow.getRequestCount());
        assertEquals("https://example.test/app.apk", shadowOf(shadow.getRequest(0)).getUri().toString());
    }
}
