/*
 * Each test sets up real files or handlers on the Robolectric application. The helper writes a
 * zero-filled file of a given size and back-dates its modification time; the cleaner test
 * initializes SdkContext with a config before filling the primary cache directory; the crash test
 * swaps the JVM default handler and restores it in finally.
 */
package com.qq.ads.comm.plugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.qq.e.comm.plugin.core.SdkContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Cache cleaning (expired files go first once over the limit), file moves, and the crash handler's chain. */
@RunWith(RobolectricTestRunner.class)
public class CacheAndCrashTest {
    /**
     * Writes size zero bytes, then sets the modification time to now minus ageMillis so a file
     * looks that old.
     */
    private static File write(File file, int size, long ageMillis) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
        file.setLastModified(System.currentTimeMillis() - ageMillis);
        return file;
    }

    @Test
    public void cleanerDeletesExpiredFilesWhenOverTheLimit() throws Exception {
        // max 1 MB and files expire after 1 hour (both hidden keys read as "")
        SdkContext.getInstance().init(RuntimeEnvironment.getApplication(), new JSONObject().put("", 1));
        File dir = FileCacheUtil.getPrimaryDir();
        // Old is 2 MB and two hours old, fresh is 1 KB and new: together they exceed the 1 MB
        // limit, and removing old, past its one-hour expiry, brings the total down to 1 KB.
        File old = write(new File(dir, "old"), 2 * 1024 * 1024, 2 * 3600_000L);
        File fresh = write(new File(dir, "fresh"), 1024, 0);

        new CacheCleaner().cleanCache();

        assertFalse(old.exists());
        assertTrue(fresh.exists());
    }

    @Test
    public void moveFileCopiesWhenRenameFails() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File source = write(new File(dir, "source"), 10, 0);
        File target = new File(dir, "missing/sub/target"); // no parent yet: renameTo fails
        // moveFile still succeeds, and the target holds all 10 bytes while the source is gone.
        assertTrue(FileCacheUtil.moveFile(source, target));
        assertEquals(10, target.length());
        assertFalse(source.exists());
    }

    @Test
    public void crashHandlerHandsTheCrashOnToThePreviousHandler() {
        SdkContext.getInstance().init(RuntimeEnvironment.getApplication(), new JSONObject());
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        final Throwable[] handedOn = new Throwable[1];
        // The stub must be installed before CrashHandler.init so init takes it as the previous
        // handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handedOn[0] = throwable);
        try {
            CrashHandler.init();
            RuntimeException crash = new IllegalStateException("boom");
            // The handler is called directly instead of throwing, so the test thread keeps
            // running.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertSame(crash, handedOn[0]);
        } finally {
            // Restores the JVM-wide handler so later tests do not inherit the stub or
            // CrashHandler.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
