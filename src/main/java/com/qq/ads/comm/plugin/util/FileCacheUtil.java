/*
 * Finds where the SDK keeps its files and does small file chores. Directory getters build paths
 * under the app cache dir, the external-or-internal cache dir or private app dirs from
 * Context.getDir. Most of them create the directory if it is missing, while getSdkCacheDir,
 * getBaseDataDir, getFileInDir, getFileInDataDir and getNamedSubFile only build paths. Lookups by
 * key hash the key with DigestUtils.md5 and resolve it in the data subdir or the APK cache dir,
 * and cache hits refresh file timestamps. Stream copying, moving, UTF-8 string reading and
 * writing, recursive delete and size are the rest.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import java.nio.charset.StandardCharsets;
import com.qq.e.comm.util.GDTLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

public class FileCacheUtil {
    /**
     * Log tag shared by the Logger2 and Logger calls below.
     */
    public static final String TAG = Base64DecryptUtils.decrypt(new byte[] {}, 182);

    /**
     * Copies the stream into the file in 16 KB chunks, creating missing parent directories first.
     * Returns false on null arguments, when the parent cannot be created, or on any Throwable,
     * which is logged with the file path. Once past the null check both streams are closed in
     * every case, so the caller hands over ownership of inputStream even when false is returned.
     */
    public static boolean copyStreamToFile(InputStream inputStream, File file) {
        if (inputStream == null || file == null) {
            return false;
        }
        FileOutputStream fileOutputStream = null;
        try {
            File parentFile = file.getParentFile();
            // A null parent means the path has no directory part, so nothing needs creating;
            // otherwise the parent must already exist or be created here.
            if (parentFile == null || parentFile.exists() || parentFile.mkdirs()) {
                fileOutputStream = new FileOutputStream(file);
                byte[] buffer = new byte[16384];
                while (true) {
                    int read = inputStream.read(buffer);
                    // read returns -1 at end of stream, which ends the copy.
                    if (read <= 0) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                // The finally block still runs after this return, so the output stream is closed
                // before the caller sees true.
                return true;
            }
            return false;
        } catch (Throwable e) {
            GDTLogger.d(String.format(HexDecryptUtils.decrypt(new byte[] {}, 156), file.getAbsolutePath()));
            return false;
        } finally {
            closeQuietly(inputStream);
            closeQuietly(fileOutputStream);
        }
    }

    /**
     * Swallows any Exception from close, so cleanup in finally blocks never throws.
     */
    public static void closeQuietly(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static void closeQuietly(OutputStream outputStream) {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Tries a cheap rename first, which can fail, for example across filesystems. On failure it
     * falls back to copying, and it deletes the source only after a copy that succeeded.
     */
    public static boolean moveFile(File source, File target) {
        if (source == null || target == null || !source.exists()) {
            return false;
        }
        if (source.renameTo(target)) {
            return true;
        }
        try {
            // copyStreamToFile closes the FileInputStream opened here; the catch covers the
            // FileNotFoundException its constructor can throw.
            boolean copied = copyStreamToFile(new FileInputStream(source), target);
            if (copied) {
                source.delete();
            }
            return copied;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns a File under the primary dir whether or not it exists, so callers must check
     * exists(). Returns null for an empty name, a missing primary dir or any exception, which is
     * logged.
     */
    public static File getCachedFile(String name) {
        File file = null;
        try {
            File primaryDir = getPrimaryDir();
            if (!(TextUtils.isEmpty(name) || primaryDir == null || !primaryDir.exists())) {
                File cachedFile = new File(primaryDir, name);
                if (cachedFile.exists()) {
                    // Bumping the modified time marks the file as recently used.
                    cachedFile.setLastModified(System.currentTimeMillis());
                }
                file = cachedFile;
            }
        } catch (Exception e) {
            Logger2.error(TAG, Base64DecryptUtils.decrypt(new byte[] {}, 17), e);
        }
        return file;
    }

    /**
     * Path only; this directory is not created here.
     */
    public static File getSdkCacheDir() {
        return new File(SdkContext.getInstance().getAppContext().getCacheDir(),
                Base64DecryptUtils.decrypt(new byte[] {}, 146));
    }

    /**
     * Uses the application context's cache dir, so the result does not depend on which Context is
     * passed. The mkdirs result is ignored, so the returned dir can still be absent.
     */
    public static File getAppCacheDir(Context context) {
        File file =
                new File(context.getApplicationContext().getCacheDir(), Base64DecryptUtils.decrypt(new byte[] {}, 222));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getAppTempDir(Context context) {
        File file = new File(context.getApplicationContext().getCacheDir(),
                HexDecryptUtils.decrypt(new byte[] {}, 204));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Builds the path by string concatenation under the plugin dir and does not create it;
     * getFileInDir resolves names beneath it.
     */
    public static File getBaseDataDir() {
        return new File(getPluginDir().getAbsolutePath() + File.separator
                + Base64DecryptUtils.decrypt(new byte[] {}, 216));
    }

    /**
     * Subdirectory of the plugin dir that getFileByKey resolves hashed keys in.
     */
    public static File getDataSubDir() {
        File file = new File(getPluginDir(), Base64DecryptUtils.decrypt(new byte[] {}, 178));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Context.getDir with mode 0 (MODE_PRIVATE) returns an app-private directory and creates it if
     * needed.
     */
    public static File getPluginDir() {
        return SdkContext.getInstance().getAppContext().getDir(HexDecryptUtils.decrypt(new byte[] {}, 58), 0);
    }

    /**
     * Concatenates strings, so a name containing separators reaches nested paths; nothing is
     * created.
     */
    public static File getFileInDir(String name) {
        return new File(getBaseDataDir() + File.separator + name);
    }

    /**
     * Resolves name directly in the plugin dir, not in getDataSubDir or getBaseDataDir.
     */
    public static File getFileInDataDir(String name) {
        return new File(getPluginDir().getAbsolutePath() + File.separator + name);
    }

    /**
     * mkdirs runs unconditionally; it simply returns false when the directory already exists.
     */
    public static File getPrivateDir() {
        File file = new File(SdkContext.getInstance().getAppContext()
                .getDir(HexDecryptUtils.decrypt(new byte[] {}, 143), 0).getAbsolutePath());
        file.mkdirs();
        return file;
    }

    public static File getLogCacheDir() {
        File file =
                new File(SdkContext.getInstance().getAppContext().getCacheDir(), HexDecryptUtils.decrypt(new byte[] {}, 23));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getDownloadCacheDir() {
        File file = new File(SdkContext.getInstance().getAppContext().getCacheDir(),
                HexDecryptUtils.decrypt(new byte[] {}, 55));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Maps a key to the file named by its hash in the data subdir, or null when hashing yields an
     * empty string. The file may not exist.
     */
    public static File getFileByKey(String key) {
        File dataSubDir = getDataSubDir();
        if (dataSubDir != null) {
            String hashKey = hashKey(key);
            if (!TextUtils.isEmpty(hashKey)) {
                return new File(dataSubDir, hashKey);
            }
        }
        return null;
    }

    /**
     * getExternalCacheDir returns null when shared storage is unavailable, in which case the
     * internal cache dir is used.
     */
    public static File getExternalOrInternalCacheDir() {
        File externalCacheDir = SdkContext.getInstance().getAppContext().getApplicationContext().getExternalCacheDir();
        File cacheDir = SdkContext.getInstance().getAppContext().getApplicationContext().getCacheDir();
        if (externalCacheDir == null) {
            return cacheDir;
        }
        return externalCacheDir;
    }

    /**
     * Common parent of the primary, temp, resource and APK cache dirs, so it follows wherever
     * getExternalOrInternalCacheDir points.
     */
    public static File getBaseDir() {
        File file = new File(getExternalOrInternalCacheDir(), Base64DecryptUtils.decrypt(new byte[] {}, 14));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Directory that getCachedFile looks names up in.
     */
    public static File getPrimaryDir() {
        File baseDir = getBaseDir();
        if (baseDir == null) {
            return null;
        }
        File file = new File(baseDir, Base64DecryptUtils.decrypt(new byte[] {}, 82));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getTempDir() {
        File baseDir = getBaseDir();
        if (baseDir == null) {
            return null;
        }
        File file = new File(baseDir, HexDecryptUtils.decrypt(new byte[] {}, 58));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getAuxCacheDir() {
        File file =
                new File(SdkContext.getInstance().getAppContext().getCacheDir(), HexDecryptUtils.decrypt(new byte[] {}, 124));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getResourceDir() {
        File baseDir = getBaseDir();
        if (baseDir == null) {
            return null;
        }
        File file = new File(baseDir, Base64DecryptUtils.decrypt(new byte[] {}, 19));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Directory where getValidCacheFile pairs hashed cache files with their marker files.
     */
    public static File getApkCacheDir() {
        File baseDir = getBaseDir();
        if (baseDir == null) {
            return null;
        }
        File file = new File(baseDir, Base64DecryptUtils.decrypt(new byte[] {}, 214));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Path only: a fixed child under getFileInDataDir(name), not created here.
     */
    public static File getNamedSubFile(String name) {
        return new File(getFileInDataDir(name).getAbsolutePath() + File.separator
                + HexDecryptUtils.decrypt(new byte[] {}, 221));
    }

    /**
     * The hash is used as a file name, so an empty result makes getFileByKey and getValidCacheFile
     * return null.
     */
    public static String hashKey(String key) {
        return DigestUtils.md5(key);
    }

    /**
     * Returns the cached file for key from the APK cache dir, or null when it is not valid. Any
     * exception is logged and also yields null.
     */
    public static File getValidCacheFile(String key) {
        try {
            File apkCacheDir = getApkCacheDir();
            if (apkCacheDir == null) {
                return null;
            }
            String hashKey = hashKey(key);
            if (TextUtils.isEmpty(hashKey)) {
                return null;
            }
            // the marker file must exist next to the cached file for it to count as valid
            File markerFile = new File(apkCacheDir, hashKey + HexDecryptUtils.decrypt(new byte[] {}, 145));
            File cachedFile = new File(apkCacheDir, hashKey);
            if (!markerFile.exists()) {
                return null;
            }
            // A marker without its file is stale and gets deleted, so later lookups stop at the
            // marker check.
            if (!cachedFile.exists()) {
                markerFile.delete();
                return null;
            }
            // On a hit, both files get fresh timestamps, so the pair stays marked as recently used
            // together.
            cachedFile.setLastModified(System.currentTimeMillis());
            markerFile.setLastModified(System.currentTimeMillis());
            Logger.logDebug(TAG, HexDecryptUtils.decrypt(new byte[] {}, 145), cachedFile.getName());
            return cachedFile;
        } catch (Exception e) {
            Logger2.error(TAG, HexDecryptUtils.decrypt(new byte[] {}, 176), e);
            return null;
        }
    }

    /**
     * Same hashing as hashKey, kept under a separate name.
     */
    public static String hashFileName(String name) {
        return DigestUtils.md5(name);
    }

    /**
     * Reads the file as UTF-8 into a buffer sized by available(), which for a FileInputStream
     * reflects the bytes left in the file. Returns null for a null or missing file or on
     * IOException.
     */
    public static String readFileToString(File file) {
        String content = null;
        if (file == null || !file.exists()) {
            return content;
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            byte[] buffer = new byte[fileInputStream.available()];
            fileInputStream.read(buffer);
            content = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ignored) {
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return content;
    }

    /**
     * Overwrites the file with the UTF-8 bytes of content. Null or empty content returns false and
     * leaves the file untouched.
     */
    public static boolean writeString(File file, String content) {
        if (file == null || TextUtils.isEmpty(content)) {
            return false;
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(content.getBytes(StandardCharsets.UTF_8));
            fileOutputStream.flush();
            fileOutputStream.close();
            return true;
        } catch (IOException ignored) {
            return false;
        }
    }

    /**
     * Depth-first: children go before their directory, because File.delete fails on a non-empty
     * directory. A plain file passed in directly is not deleted; only directories are handled.
     */
    public static void deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            for (File child : file.listFiles()) {
                if (child.isDirectory()) {
                    deleteRecursively(child);
                } else {
                    child.delete();
                }
            }
            file.delete();
        }
    }

    /**
     * Sums file lengths recursively. A plain file argument yields 0, not its length. Example: a
     * dir holding a 100-byte file and a subdir with a 50-byte file gives 100 + 50 = 150.
     */
    public static long sizeOf(File file) {
        long totalSize = 0;
        if (file != null && file.isDirectory()) {
            for (File child : file.listFiles()) {
                totalSize += child.isDirectory() ? sizeOf(child) : child.length();
            }
        }
        return totalSize;
    }

    /**
     * Returns value unchanged when it or the app id is empty. Otherwise it appends a separator,
     * skipped when the app id already ends with a given suffix, and then the MD5 of the app id.
     * Example: value "cfg" and app id "123" give "cfg" + separator + md5("123").
     */
    public static String appendSuffix(String value) {
        if (!TextUtils.isEmpty(value)) {
            StringBuilder sb;
            String appId = SdkContext.getInstance().getSdkConfig().getAppId();
            if (!TextUtils.isEmpty(appId)) {
                boolean endsWith = appId.endsWith(HexDecryptUtils.decrypt(new byte[] {}, 110));
                sb = new StringBuilder();
                sb.append(value);
                sb.append(endsWith ? "" : HexDecryptUtils.decrypt(new byte[] {}, 100));
                sb.append(DigestUtils.md5(appId));
                value = sb.toString();
            }
        }
        return value;
    }
}
