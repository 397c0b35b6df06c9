/*
 * Lays out the video cache under one root directory and trims it by file count. The four
 * subdirectory paths are built lazily from the root, and each is created on its first request.
 * trimCache lists each directory, pairs it with a limit from CacheConfig, and deletes the oldest
 * files of any directory at or over its limit. Files that an active MediaLoader or a running
 * PreloadTask still uses are collected first and spared. setRootDir must be called before any
 * directory getter.
 */
package com.bykv.vk.openvk.component.video.cache.clean;

import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bykv.vk.openvk.component.video.api.cache.CacheStorage;
import com.bykv.vk.openvk.component.video.api.cache.CleanGroup;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bykv.vk.openvk.component.video.api.util.VideoLog;
import com.bykv.vk.openvk.component.video.cache.CacheConfig;
import com.bykv.vk.openvk.component.video.cache.core.MediaLoader;
import com.bykv.vk.openvk.component.video.cache.core.preload.PreloadTask;
import com.bykv.vk.openvk.component.video.cache.core.preload.PreloadTaskRegistry;
import com.bykv.vk.openvk.component.video.cache.util.CacheFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CacheCleaner implements CacheStorage {

    /**
     * Subdirectory names are joined to rootDir; being public, they can be changed, but only before
     * the matching path is first built.
     */
    public String videoDirName = HexDecryptUtils.decrypt(new byte[]{}, 158);

    public String preloadDirName = HexDecryptUtils.decrypt(new byte[]{}, 142);

    public String cacheDirName = HexDecryptUtils.decrypt(new byte[]{}, 15);

    public String tempDirName = Base64DecryptUtils.decrypt(new byte[]{}, 204);

    /**
     * Stays null until setRootDir is called; a getter called earlier builds and caches a path that
     * begins with "null".
     */
    public String rootDir = null;

    /**
     * Full directory paths, each cached on its first getter call and never rebuilt.
     */
    public String videoDir = null;

    public String preloadDir = null;

    public String cacheDir = null;

    public String tempDir = null;

    @Override
    public void setRootDir(String str) {
        // Only affects paths not yet built, because paths already cached keep the old root.
        this.rootDir = str;
    }

    @Override
    public String getPreloadDir() {
        // Path is computed and created once; later calls return the cached string without checking
        // the disk.
        if (this.preloadDir == null) {
            this.preloadDir = this.rootDir + File.separator + this.preloadDirName;
            File file = new File(this.preloadDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return this.preloadDir;
    }

    @Override
    public String getCacheDir() {
        if (this.cacheDir == null) {
            this.cacheDir = this.rootDir + File.separator + this.cacheDirName;
            File file = new File(this.cacheDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return this.cacheDir;
    }

    @Override
    public String getTempDir() {
        if (this.tempDir == null) {
            this.tempDir = this.rootDir + File.separator + this.tempDirName;
            File file = new File(this.tempDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return this.tempDir;
    }

    @Override
    public synchronized void trimCache() {
        VideoLog.print(HexDecryptUtils.decrypt(new byte[]{}, 111));
        VideoLog.print(this.rootDir);
        List<CleanGroup> buildCleanGroups = buildCleanGroups();
        // On API levels below 23 the method only logs, and no files are removed.
        if (Build.VERSION.SDK_INT >= 23) {
            Set set = null;
            for (CleanGroup group : buildCleanGroups) {
                File[] files = group.getFiles();
                // A null listing (missing or unreadable directory) is skipped; trimming starts
                // once the count reaches the limit, not only when it exceeds it.
                if (files != null && files.length >= group.getMaxCount()) {
                    // The in-use set is built at most once per trim, and only if some group needs
                    // trimming.
                    if (set == null) {
                        set = collectKeepPaths();
                    }
                    // Trims below the limit to leave headroom. For example, with a limit of 10 and
                    // 10 files, keepCount is 8, so the 2 oldest unused files go. A limit below 2
                    // clamps to 0, which lets every unused file be deleted.
                    int keepCount = group.getMaxCount() - 2;
                    if (keepCount < 0) {
                        keepCount = 0;
                    }
                    deleteOldFiles(group.getFiles(), keepCount, set);
                }
            }
        }
    }

    private List<CleanGroup> buildCleanGroups() {
        List<CleanGroup> arrayList = new ArrayList();
        // Group order is video, cache, preload, temp; the getters create each directory before it
        // is listed.
        File[] listFiles = new File(getVideoDir()).listFiles();
        arrayList.add(new CleanGroup(listFiles, CacheConfig.getMaxVideoFiles()));
        listFiles = new File(getCacheDir()).listFiles();
        arrayList.add(new CleanGroup(listFiles, CacheConfig.getMaxCacheFiles()));
        listFiles = new File(getPreloadDir()).listFiles();
        arrayList.add(new CleanGroup(listFiles, CacheConfig.getMaxPreloadFiles()));
        listFiles = new File(getTempDir()).listFiles();
        arrayList.add(new CleanGroup(listFiles, CacheConfig.getMaxTempFiles()));
        return arrayList;
    }

    // Paths of files still used by running loaders and preload tasks; these must not be deleted.
    private Set<String> collectKeepPaths() {
        Set hashSet = new HashSet();
        // Both the finished cache file and the temp file are kept, since a model's data may sit in
        // either while it loads.
        for (MediaLoader loader : MediaLoader.activeLoaders.values()) {
            if (!(loader == null || loader.getModel() == null)) {
                VideoModel model = loader.getModel();
                hashSet.add(CacheFileUtils.getCacheFile(model.getCacheDirPath(), model.getFileKey()).getAbsolutePath());
                hashSet.add(CacheFileUtils.getTempFile(model.getCacheDirPath(), model.getFileKey()).getAbsolutePath());
            }
        }
        for (PreloadTask task : PreloadTaskRegistry.runningTasks.values()) {
            if (!(task == null || task.getVideoModel() == null)) {
                VideoModel taskModel = task.getVideoModel();
                hashSet.add(CacheFileUtils.getCacheFile(taskModel.getCacheDirPath(), taskModel.getFileKey()).getAbsolutePath());
                hashSet.add(CacheFileUtils.getTempFile(taskModel.getCacheDirPath(), taskModel.getFileKey()).getAbsolutePath());
            }
        }
        return hashSet;
    }

    // Sorts newest first and deletes every file from index i on that is listed as not in use.
    public static void deleteOldFiles(File[] fileArr, int i, Set<String> set) {
        if (i >= 0) {
            try {
                if (fileArr != null && fileArr.length > i) {
                    // Arrays.asList is backed by the array, so sorting also reorders the caller's
                    // array in place.
                    List asList = Arrays.asList(fileArr);
                    Collections.sort(asList, new Comparator<File>() {
                        public int compare(File file, File file2) {
                            // Newer first: if file2 is newer, the difference is positive, so 1 is
                            // returned and file sorts after file2.
                            long lastModified = file2.lastModified() - file.lastModified();
                            if (lastModified == 0) {
                                return 0;
                            }
                            return lastModified < 0 ? -1 : 1;
                        }
                    });
                    // The first i entries, the i newest files, are never touched.
                    while (i < asList.size()) {
                        File file = (File) asList.get(i);
                        // With a null set nothing is deleted, and the result of delete is not
                        // checked.
                        if (set != null && !set.contains(file.getAbsolutePath())) {
                            ((File) asList.get(i)).delete();
                        }
                        i++;
                    }
                }
            } catch (Throwable th) {
                // Any exception ends the loop, so the remaining old files stay until the next
                // trim.
                th.printStackTrace();
            }
        }
    }

    @Override
    public long getCacheSize(VideoModel model) {
        // An empty directory or key returns 0 without touching the disk.
        if (TextUtils.isEmpty(model.getCacheDirPath()) || TextUtils.isEmpty(model.getFileKey())) {
            return 0;
        }
        return CacheFileUtils.getCachedLength(model.getCacheDirPath(), model.getFileKey());
    }

    @Override
    public boolean isCached(VideoModel model) {
        if (TextUtils.isEmpty(model.getCacheDirPath()) || TextUtils.isEmpty(model.getFileKey())) {
            return false;
        }
        // Checks for a file named exactly by the key directly inside the model's cache directory.
        return new File(model.getCacheDirPath(), model.getFileKey()).exists();
    }

    @Override
    public String getVideoDir() {
        if (this.videoDir == null) {
            this.videoDir = this.rootDir + File.separator + this.videoDirName;
            File file = new File(this.videoDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return this.videoDir;
    }
}
