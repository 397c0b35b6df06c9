/*
 * Small I/O helpers: a close and a disconnect that accept null, and a read of a whole stream into
 * a byte array.
 */
package com.xiaomi.onetrack.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class StreamUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            // A failing close is swallowed, so the call can sit in a finally block without hiding
            // an earlier exception.
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void disconnect(HttpURLConnection conn) {
        if (conn != null) {
            conn.disconnect();
        }
    }

    public static byte[] toByteArray(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Copies in 4096-byte chunks until read returns -1 and leaves the stream open, so closing
        // it stays with the caller.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
