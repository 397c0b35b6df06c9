/*
 * Checks that AdImageLoader.load, given a URL its cache maps to a local PNG, decodes that file and
 * calls onSuccess on the main thread with a bitmap of the right size.
 */
package app.sdk.core.cache.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AdImageLoaderTest {

    @Test
    public void aCachedImageLoadsOnTheMainThread() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "icon.png");
        // The source is 8×6, so width 8 is expected back.
        Bitmap source = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AdImageLoader loader = AdImageLoader.adRequest();
        // The cache entry points the URL at the local file, so nothing is downloaded.
        loader.cache.put("https://example.test/icon.png", file.getAbsolutePath());

        // One-element arrays let the anonymous listener hand results back, since captured locals
        // must be effectively final.
        final Bitmap[] loaded = {null};
        final Thread[] thread = {null};
        loader.load(app, "https://example.test/icon.png", new AdImageLoader.AdImageListener() {
            @Override
            public void onSuccess(String url, Bitmap bitmap) {
                loaded[0] = bitmap;
                thread[0] = Thread.currentThread();
            }

            @Override
            public void onError(String url, String message) {
            }
        });
        // Polls for at most 100 × 20 ms = 2 s, idling the main looper each pass so a callback
        // posted there can run.
        for (int i = 0; i < 100 && loaded[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(loaded[0]);
        assertEquals(8, loaded[0].getWidth());
        // Compares thread identity: the callback must have run on the main looper's thread.
        assertTrue(thread[0] == Looper.getMainLooper().getThread());
    }
}
