/*
 * Tests ThumbnailLoader.loadThumbnail(holder). It finds the AdViewLookup registered for the holder
 * in AdViewLookupRegistry and uses that lookup's held bitmap, or else loads its first text as an
 * image through AdImageLoader. The image height goes into the holder's params, and a report is
 * added when the lookup or its data is missing. AdStatsReporter.recordAdInfo is also checked
 * against BaseAdInfo.adInfoMap. The registry is shared, so tearDown empties it after each test.
 */
package app.image.thumbnail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import app.image.thumbnail.ads.report.AdStatsReporter;
import app.image.thumbnail.control.AdReportInfo;
import app.sdk.core.cache.image.AdImageLoader;
import app.sdk.core.control.AdReportHolder;
import app.sdk.core.control.AdViewLookupRegistry;
import app.sdk.core.control.AdViewLookup;

/** An ad's thumbnail size (nothing in the app calls it yet: called as an ad view would) and its stats report. */
@RunWith(RobolectricTestRunner.class)
public class ThumbnailLoaderTest {
    /**
     * JUnit makes a new instance per test, so each test gets a fresh holder and lookup.
     */
    final AdReportHolder holder = new AdReportHolder();
    final AdViewLookup lookup = new AdViewLookup();

    @After
    public void tearDown() {
        // Without this, a lookup registered in one test would still be found by the next.
        AdViewLookupRegistry.getInstance().lookups.clear();
    }

    // The params' width and height keys are hidden strings (both ""): the height is what stays.
    @Test
    public void theFirstTextIsLoadedAsTheAdImageAndItsSizeGoesIntoTheParams() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "thumb.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8×6 image, so the expected height 6 differs from the width.
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Maps the URL to the local file in the loader's cache, so nothing is downloaded.
        AdImageLoader.adRequest().cache.put("https://example.test/thumb.png", file.getAbsolutePath());
        lookup.texts = Collections.singletonList("https://example.test/thumb.png");
        lookup.holder = holder;
        AdViewLookupRegistry.getInstance().lookups.put(holder, lookup);

        ThumbnailLoader.loadThumbnail(holder);
        // Polls for at most 100 × 20 ms = 2 s, idling the main looper each pass so callbacks
        // posted there can run.
        for (int i = 0; i < 100 && lookup.getBitmap() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(lookup.getBitmap());
        assertEquals("6", holder.getParams().get(""));
    }

    @Test
    public void aHeldBitmapGivesItsSizeAndMissingDataIsReported() {
        // No lookup is registered, so the first report is of type "error".
        ThumbnailLoader.loadThumbnail(holder);
        assertEquals("error", holder.reports.get(0)[0]);

        AdViewLookupRegistry.getInstance().lookups.put(holder, lookup);
        // A lookup is registered but has neither bitmap nor texts, so the second report is of type
        // "event".
        ThumbnailLoader.loadThumbnail(holder);
        assertEquals("event", holder.reports.get(1)[0]);

        lookup.bitmap = Bitmap.createBitmap(5, 4, Bitmap.Config.ARGB_8888);
        lookup.holder = holder;
        // A held 5×4 bitmap gives height 4 directly, with no further report: the count stays 2.
        ThumbnailLoader.loadThumbnail(holder);
        assertEquals("4", holder.getParams().get(""));
        assertEquals(2, holder.reports.size());
    }

    @Test
    public void adInfoGoesIntoTheSdkMapAndIsSent() {
        AdStatsReporter.recordAdInfo(new AdReportInfo("ad-9", 3, "bottom"));
        // assertSame: the very String passed in is stored.
        assertSame("bottom", BaseAdInfo.adInfoMap.get("")); // its three keys are hidden strings ("")
    }
}
