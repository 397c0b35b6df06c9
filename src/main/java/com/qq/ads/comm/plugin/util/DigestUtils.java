/*
 * Produces digest strings. md5 hashes a string's bytes, and md5File streams a file through a
 * MessageDigest in 16 KB blocks; both take the algorithm name and charset from decoded strings.
 * bytesToHex then maps each digest byte to two HEX_DIGITS entries through toHex. md5File returns
 * an empty string for a null or missing file or on any exception.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class DigestUtils {
    // One entry per nibble value, indexed 0..15
    public static final String[] HEX_DIGITS;

    static {
        // Order matters: toHex uses the entry at index n for nibble value n, so the sixteen
        // entries must stay in ascending nibble order.
        HEX_DIGITS = new String[]{HexDecryptUtils.decrypt(new byte[]{}, 139), HexDecryptUtils.decrypt(new byte[]{}, 55), HexDecryptUtils.decrypt(new byte[]{}, 76), Base64DecryptUtils.decrypt(new byte[]{}, 238), HexDecryptUtils.decrypt(new byte[]{}, 13), Base64DecryptUtils.decrypt(new byte[]{}, 76), HexDecryptUtils.decrypt(new byte[]{}, 194), HexDecryptUtils.decrypt(new byte[]{}, 2), Base64DecryptUtils.decrypt(new byte[]{}, 177), Base64DecryptUtils.decrypt(new byte[]{}, 57), Base64DecryptUtils.decrypt(new byte[]{}, 87), HexDecryptUtils.decrypt(new byte[]{}, 100), Base64DecryptUtils.decrypt(new byte[]{}, 223), Base64DecryptUtils.decrypt(new byte[]{}, 99), Base64DecryptUtils.decrypt(new byte[]{}, 251), Base64DecryptUtils.decrypt(new byte[]{}, 36)};
    }

    /**
     * Output holds two table entries per input byte, in input order; an empty array gives an empty
     * string and a null array throws.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();
        for (byte value : bytes) {
            buffer.append(toHex(value));
        }
        return buffer.toString();
    }

    public static String md5(String s) {
        String result = null;
        try {
            result = new String(s);
            result = bytesToHex(MessageDigest.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 20)).digest(result.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 8))));
        } catch (Exception e) {
        }
        return result;
    }

    public static String md5File(File file) {
        if (file != null && file.exists()) {
            FileInputStream fileInputStream = null;
            try {
                MessageDigest instance = MessageDigest.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 93));
                fileInputStream = new FileInputStream(file);
                // Fixed 16 KB blocks let large files be hashed without loading them whole.
                byte[] buffer = new byte[16384];
                while (true) {
                    int read = fileInputStream.read(buffer);
                    if (read > 0) {
                        instance.update(buffer, 0, read);
                    } else {
                        // End of stream ends the loop; the stream is closed here and again in
                        // finally, and the second close has no further effect.
                        String hex = bytesToHex(instance.digest());
                        try {
                            fileInputStream.close();
                        } catch (Exception e) {
                        }
                        return hex;
                    }
                }
            } catch (Exception e) {
                // Any failure, including an unknown algorithm name or an unreadable file, returns
                // the same empty string as a null or missing file.
                return "";
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
        return "";
    }

    /**
     * Adds 256 to negative bytes to get 0..255, then indexes HEX_DIGITS with the high and low
     * nibble. Example: byte -1 becomes 255, giving indices 15 and 15; byte 26 gives 1 and 10.
     */
    public static String toHex(byte b) {
        int value = b;
        if (value < 0) {
            value += 256;
        }
        int high = value / 16;
        return HEX_DIGITS[high] + HEX_DIGITS[value % 16];
    }
}
