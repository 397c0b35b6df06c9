/*
 * Turns a key into its MD5 digest as 32 lower-case hex characters, hashing the key's UTF-8 bytes,
 * so equal keys always give the same name.
 */
package app.core.sdk.platform.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Cache keys: the MD5 of a resource's address, in lower-case hex. */
public final class CacheKeyHasher {
    private CacheKeyHasher() {
    }

    public static String resolve(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps leading zeros, so byte 0x0a becomes "0a", and a negative byte such as
                // -1 prints as "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is an algorithm every Java platform must provide, so this is not expected to
            // happen.
            throw new IllegalStateException(e);
        }
    }
}
