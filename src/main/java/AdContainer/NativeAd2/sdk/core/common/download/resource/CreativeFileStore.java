package AdContainer.NativeAd2.sdk.core.common.download.resource;

import android.content.Context;

import java.io.File;
import java.security.MessageDigest;

/** Where the creatives are kept: one file per URL in a cache folder, and which of them are complete. */
public class CreativeFileStore {
    public final File dir;

    public CreativeFileStore(Context context) {
        dir = new File(context.getCacheDir(), "creatives");
        dir.mkdirs();
    }

    /** Marks the URL's file complete (or drops it); true when the mark was stored. */
    public boolean setCached(String url, boolean cached) {
        File done = new File(getFilePath(url) + ".done");
        try {
            if (cached) {
                return new File(getFilePath(url)).isFile() && (done.isFile() || done.createNewFile());
            }
            new File(getFilePath(url)).delete();
            return !done.exists() || done.delete();
        } catch (Exception e) {
            return false;
        }
    }

    public String getFilePath(String url) {
        return new File(dir, name(url)).getAbsolutePath();
    }

    /** The file of a completely downloaded URL, or null. */
    public String getCachedPath(String url) {
        String path = getFilePath(url);
        return new File(path + ".done").isFile() && new File(path).isFile() ? path : null;
    }

    public String getDownloadPath(String url) {
        dir.mkdirs();
        return getFilePath(url);
    }

    private static String name(String url) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return String.valueOf(url.hashCode());
        }
    }
}
