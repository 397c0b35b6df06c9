/*
 * Keeps the SDK's file caches under a configured size by deleting their oldest expired files
 * first. cleanCache is the entry point: it totals the three cache directories, compares the sum
 * with the configured maximum, and passes only the excess to trimFiles. trimFiles fixes one expiry
 * cutoff and an oldest-first comparator, then hands each directory to the recursive deleteFiles.
 * deleteFiles reports back how many bytes it freed. Expiry hours and maximum size come from SDK
 * settings, with defaults of 72 hours and 500 MB.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

/**
 * 缓存清理器
 */
public class CacheCleaner {

  public static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 114);

  /**
   * 计算缓存文件夹的总大小
   */
  public long totalSize(List<File> files) {
    long totalSize = 0;
    if (files == null || files.isEmpty()) {
      return totalSize;
    }

    for (File file : files) {
      totalSize += FileCacheUtil.sizeOf(file);
    }

    return totalSize;
  }

  /**
   * 裁剪缓存目录，当前会首先按时间排序，然后删除文件直到满足空间要求
   */
  public void trimFiles(List<File> cacheFiles, long maxSizeBytes) {
    // A target of zero or less means nothing to free. cleanCache passes 0 when the total exactly
    // equals the maximum.
    if (cacheFiles == null || cacheFiles.isEmpty() || maxSizeBytes <= 0) {
      return;
    }

    Logger2.debug(TAG,
        HexDecryptUtils.decrypt(new byte[]{}, 209) + FileSizeFormatter.formatMegabytes(maxSizeBytes));

    // The cutoff is computed once so that every file in this pass is judged against the same time.
    final long expireTime = getExpireTime();
    final int expireHours = getExpireHours();
    Comparator<File> ageComparator = newAgeComparator();
    FileFilter expiredFilter = new FileFilter() {

      @Override
      public boolean accept(File file) {
        // Only entries last modified before the cutoff are candidates. Because the filter also
        // applies to subdirectories, a recently modified directory is not descended into at all.
        if (file.lastModified() < expireTime) {
          return true;
        }
        Logger2.debug(getTag(),
            HexDecryptUtils.decrypt(new byte[]{}, 181) + expireHours
            + HexDecryptUtils.decrypt(new byte[]{}, 93) + file.getAbsolutePath());
        return false;
      }
    };
    long deletedSize = 0;
    // deletedSize only decides whether the next directory is visited. Each visited directory
    // receives the full maxSizeBytes as its own budget.
    for (File file : cacheFiles) {
      if (deletedSize < maxSizeBytes) {
        deletedSize += deleteFiles(file, maxSizeBytes, expiredFilter, ageComparator);
      }
    }
    Logger.log(TAG,
        HexDecryptUtils.decrypt(new byte[]{}, 200),
        new Object[]{FileSizeFormatter.formatMegabytes(deletedSize)});
  }

  /**
   * 按照排序后的顺序，递归删除文件及文件夹
   */
  public long deleteFiles(File file, long maxSizeBytes, FileFilter fileFilter,
      Comparator<File> ageComparator) {
    if (file == null || !file.exists()) {
      return 0;
    }

    if (file.isDirectory()) {
      // An empty directory is removed on sight and contributes 0 bytes, because only file sizes
      // are counted.
      if (file.listFiles().length == 0) {
        Logger2.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 120) + file.getAbsolutePath());
        file.delete();
        return 0;
      }
      long deleted = 0;
      File[] fileList = file.listFiles(fileFilter);
      if (fileList == null) {
        return deleted;
      }
      // Sorting ascending by modification time makes the oldest children go first.
      Arrays.sort(fileList, ageComparator);
      for (File f : fileList) {
        if (deleted >= maxSizeBytes) {
          break;
        }
        // Each child gets only the remaining budget. For example, with a 10 MB budget, if the
        // first child frees 4 MB, the next child receives 6 MB.
        deleted += deleteFiles(f, maxSizeBytes - deleted, fileFilter, ageComparator);
      }
      // The directory is checked again after its children are deleted, and it is removed if they
      // left it empty.
      if (file.listFiles().length == 0) {
        Logger2.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 108) + file.getAbsolutePath());
        file.delete();
      }
      return deleted;
    } else if (file.isFile()) {
      try {
        // The size has to be read before deleting, because a deleted file reports length 0.
        long fileSize = file.length();
        boolean deleted = file.delete();
        if (deleted) {
          Logger2.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 133) + file.getAbsolutePath());
          // Bytes count only when delete returns true. A file that fails to delete adds 0.
          return fileSize;
        }
      } catch (Exception e) {
        Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 63) + file.getAbsolutePath(), e);
      }
    }
    return 0;
  }

  /**
   * 是否超出缓存上限
   */
  public boolean isOverLimit(long totalSize, long maxSize) {
    // A non-positive maximum is treated as no limit and is logged.
    if (maxSize <= 0) {
      Logger.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 14), new Object[]{maxSize});
      return false;
    }
    // Reaching the maximum exactly counts as over the limit.
    return totalSize >= maxSize;
  }

  public static String getTag() {
    return TAG;
  }

  public List<File> getCacheDirs() {
    List<File> cacheDirs = new ArrayList<File>();
    cacheDirs.add(FileCacheUtil.getResourceDir());
    cacheDirs.add(FileCacheUtil.getPrimaryDir());
    cacheDirs.add(FileCacheUtil.getApkCacheDir());
    return cacheDirs;
  }

  public int getExpireHours() {
    // Expiry age in hours from settings, with a default of 72.
    return SdkContext.getInstance().getSettings()
        .getConfigInt(Base64DecryptUtils.decrypt(new byte[]{}, 50), 72);
  }

  public long getTotalCacheSize() {
    return totalSize(getCacheDirs());

  }

  /**
   * 根据创建时间进行排序
   *
   * @return 排序器
   */
  public Comparator<File> newAgeComparator() {
    return new Comparator<File>() {

      @Override
      public int compare(File o1, File o2) {
        final long modifyTime1 = o1.lastModified();
        final long modifyTime2 = o2.lastModified();
        // Orders files by ascending lastModified, so the oldest files sort first.
        if (modifyTime1 < modifyTime2) {
          return -1;
        } else if (modifyTime1 == modifyTime2) {
          return 0;
        } else {
          return 1;
        }
      }
    };
  }

  /**
   * 计算缓存文件保质期时间
   *
   * @return 过期时间戳
   */
  public long getExpireTime() {
    // With the default of 72 hours, the cutoff is now minus 259,200,000 ms.
    return System.currentTimeMillis() - getExpireHours() * 60 * 60 * 1000;
  }

  /**
   * 最大缓存容量
   *
   * @return 缓存容量
   */
  public long getMaxCacheSize() {
    // The setting is in megabytes. The default of 500 gives 524,288,000 bytes.
    return 1024L * 1024L
        * SdkContext.getInstance().getSettings().getConfigInt(Base64DecryptUtils.decrypt(new byte[]{}, 180), 500);
  }

  public void cleanCache() {
    Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 235));
    try {
      List<File> cacheDirs = getCacheDirs();
      long totalSize = totalSize(cacheDirs);
      long maxCacheSize = getMaxCacheSize();
      if (isOverLimit(totalSize, maxCacheSize)) {

        // Only the excess is trimmed. For example, a total of 600 MB against a 500 MB limit asks
        // trimFiles to free 100 MB.
        trimFiles(cacheDirs, totalSize - maxCacheSize);
      } else {
        Logger.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 96),
            new Object[]{FileSizeFormatter.formatMegabytes(totalSize),
                FileSizeFormatter.formatMegabytes(maxCacheSize)});
      }
    } catch (Exception e) {
      // Any exception during a clean is logged and swallowed, so callers never see it.
      Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 27), e);
    }
  }

}
