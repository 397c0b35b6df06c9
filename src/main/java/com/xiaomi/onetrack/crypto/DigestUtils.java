/*
 * Message-digest helpers over java.security.MessageDigest: strings are encoded with a named
 * charset, digested by one of several algorithms whose names come from HexDecryptUtils or
 * Base64DecryptUtils, and rendered as hex by toHex and encodeHex. Each digest call asks getDigest
 * for a new MessageDigest instance, so no digest state is shared between calls. hexDigestString
 * and safeHexDigest take a separate path that formats the digest through BigInteger and return an
 * empty string instead of throwing.
 */
package com.xiaomi.onetrack.crypto;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {
    private static final String algorithm = HexDecryptUtils.decrypt(new byte[]{}, 248);
    private static final char[] HEX_LOWER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private static final char[] HEX_UPPER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    private static MessageDigest defaultDigestA() {
        return getDigest(Base64DecryptUtils.decrypt(new byte[]{}, 17));
    }

    private static MessageDigest defaultDigestB() {
        return getDigest(HexDecryptUtils.decrypt(new byte[]{}, 235));
    }

    /**
     * An unknown algorithm becomes an unchecked RuntimeException carrying only the original
     * message, so callers need no throws clause.
     */
    public static MessageDigest getDigest(String algo) {
        try {
            return MessageDigest.getInstance(algo);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public static byte[] digestBytes(String content) {
        return digestDefault(getBytesWithCharset(content, HexDecryptUtils.decrypt(new byte[]{}, 57)));
    }

    public static String hexOfDigestBytes(String content) {
        return toHex(digestBytes(content), true);
    }

    public static String hexOfDigestBytesAlt(String content) {
        return toHex(digestBytesAlt(content), true);
    }

    public static String hexOfDigestBytesWithB(String content) {
        return toHex(digestBytesHex(content), true);
    }

    public static byte[] digestBytesAlt(String content) {
        return defaultDigest().digest(getBytesWithCharset(content, Base64DecryptUtils.decrypt(new byte[]{}, 107)));
    }

    public static byte[] digestBytesHex(String content) {
        return digestWithB(getBytesWithCharset(content, HexDecryptUtils.decrypt(new byte[]{}, 217)));
    }

    /**
     * Null content or an unsupported charset name gives null rather than an exception.
     */
    private static byte[] getBytesWithCharset(String content, String charset) {
        if (content == null) {
            return null;
        }
        try {
            return content.getBytes(charset);
        } catch (UnsupportedEncodingException ignored) {
            return null;
        }
    }

    public static String hexDigestOfBytes(byte[] content) {
        return toHex(digestWithB(content), true);
    }

    public static String digestHex(byte[] content) {
        return toHex(digestDefault(content), true);
    }

    /**
     * BigInteger(1, ...) reads the digest as a positive number, so a leading 1 bit does not
     * produce a minus sign; null input or any failure leaves the result as the empty string.
     */
    public static String hexDigestString(byte[] content) {
        String digestString = "";
        if (content != null) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 177));
                messageDigest.update(content);
                digestString = String.format(HexDecryptUtils.decrypt(new byte[]{}, 32), new BigInteger(1, messageDigest.digest()));
            } catch (Exception e) {
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 12), HexDecryptUtils.decrypt(new byte[]{}, 99) + e);
            }
        }
        return digestString.toLowerCase();
    }

    /**
     * Null or empty input returns "" without digesting; other text is encoded with the platform
     * default charset.
     */
    public static String safeHexDigest(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return hexDigestString(content.getBytes());
    }

    public static byte[] digestWithB(byte[] data) {
        return defaultDigestB().digest(data);
    }

    public static byte[] digestDefault(byte[] data) {
        return defaultDigestA().digest(data);
    }

    /**
     * lowerCase selects the digit table: byte 0xAB becomes "ab" or "AB".
     */
    public static String toHex(byte[] data, boolean lowerCase) {
        return new String(encodeHex(data, lowerCase ? HEX_LOWER : HEX_UPPER));
    }

    /**
     * The output holds two characters per byte, high nibble first, with j advancing by two per
     * byte. Masking before the unsigned shift keeps both indexes in 0..15 for negative bytes: byte
     * -1 (0xFF) gives index 15 twice, "ff".
     */
    private static char[] encodeHex(byte[] data, char[] toDigits) {
        int l = data.length;
        char[] out = new char[(l << 1)];
        int j = 0;
        for (int i = 0; i < l; i++) {
            int j2 = j + 1;
            out[j] = toDigits[(data[i] & 0xf0) >>> 4];
            j = j2 + 1;
            out[j2] = toDigits[data[i] & 0xf];
        }
        return out;
    }

    private static MessageDigest defaultDigest() {
        return getDigest(Base64DecryptUtils.decrypt(new byte[]{}, 104));
    }
}
