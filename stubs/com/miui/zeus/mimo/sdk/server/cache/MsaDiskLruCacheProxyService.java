// Stand-in for the ad SDK's shared creative disk cache service (com.miui.zeus.mimo.sdk, not in this
// project): a(path) puts a copy of the file into the shared cache, b(path) brings it back; 0 = done.
package com.miui.zeus.mimo.sdk.server.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class MsaDiskLruCacheProxyService {
    private final File dir;

    public MsaDiskLruCacheProxyService(Context context) {
        dir = new File(context.getCacheDir(), "msa-disk-cache");
    }

    public int a(String path) {
        File source = new File(path);
        if (!source.isFile()) {
            return 1;
        }
        dir.mkdirs();
        return copy(source, new File(dir, source.getName()));
    }

    public int b(String path) {
        File target = new File(path);
        File cached = new File(dir, target.getName());
        if (!cached.isFile()) {
            return 1;
        }
        return copy(cached, target);
    }

    private static int copy(File from, File to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            return 0;
        } catch (Exception e) {
            return 2;
        }
    }
}
