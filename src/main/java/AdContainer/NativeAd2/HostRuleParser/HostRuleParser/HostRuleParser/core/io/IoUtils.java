/*
 * Byte-stream helpers for reading server responses. readBytes drains a stream into an array and
 * closes it whether or not the read succeeds; closeQuietly closes anything, logging a failure
 * instead of throwing it.
 */
package AdContainer.NativeAd2.HostRuleParser.HostRuleParser.HostRuleParser.core.io;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

public final class IoUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 87), Base64DecryptUtils.decrypt(new byte[]{}, 144), e);
        }
    }

    public static byte[] readBytes(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int count;
        byte[] buf = new byte[8192];
        try {
            // Reads in 8192-byte chunks until read returns -1 at the end of the stream, or 0. A
            // read error is logged and yields null, never partial data.
            while ((count = in.read(buf, 0, 8192)) > 0) {
                out.write(buf, 0, count);
            }
            return out.toByteArray();
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 158), HexDecryptUtils.decrypt(new byte[]{}, 255), e);
        } finally {
            // The caller's stream is closed here, so it cannot be read again after readBytes
            // returns.
            closeQuietly(in);
            closeQuietly(out);
        }
        return null;
    }
}
