/*
 * Checks CacheCleaner.trimCache on a temporary root with every file-count limit at 4. It creates
 * six empty files with rising modification times, marks the oldest as in use through an active
 * MediaLoader, and expects the newest files and the in-use file to survive. The limits and the
 * loader map are static shared state, so the map is cleared at the end.
 */
package com.bykv.vk.openvk.component.video.cache.clean;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bykv.vk.openvk.component.video.cache.CacheConfig;
import com.bykv.vk.openvk.component.video.cache.core.MediaLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CacheCleanerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void trimKeepsTheNewestAndTheFilesInUse() throws Exception {
        CacheCleaner cleaner = new CacheCleaner();
        cleaner.setRootDir(folder.getRoot().getAbsolutePath());
        // the directories' names are hidden strings: all four are the root here
        File dir = new File(cleaner.getVideoDir());
        // All four limits share one value, so the expected survivors are the same whichever limit
        // the cleaner applies.
        CacheConfig.maxVideoFiles = CacheConfig.maxCacheFiles = CacheConfig.maxPreloadFiles = CacheConfig.maxTempFiles = 4;
        File[] files = new File[6];
        for (int i = 0; i < files.length; i++) {
            files[i] = new File(dir, "video" + i);
            new FileOutputStream(files[i]).close();
            // Times of 1,000,000 ms steps make video0 the oldest and video5 the newest.
            files[i].setLastModified(1_000_000L * (i + 1));
        }
        // Registering video0 as playing means its age alone would remove it, but being in use
        // keeps it.
        MediaLoader.activeLoaders.put("playing", new MediaLoader(new VideoModel(dir.getAbsolutePath(), "video0")));

        cleaner.trimCache();

        // video5 and video4 stay as the newest, video0 stays because it is in use, and video3 and
        // video1 are removed.
        assertTrue(files[5].exists());
        assertTrue(files[4].exists());
        assertTrue(files[0].exists());
        assertFalse(files[3].exists());
        assertFalse(files[1].exists());
        // isCached finds a kept file by its directory and name.
        assertTrue(cleaner.isCached(new VideoModel(dir.getAbsolutePath(), "video5")));
        MediaLoader.activeLoaders.clear();
    }
}
