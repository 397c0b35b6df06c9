/*
 * Symmetric encryption helpers over javax.crypto: byte-array encrypt and decrypt with a
 * caller-supplied key, string wrappers that take the key as a seed string and carry ciphertext as
 * lowercase hex or Base64, and a random key generator. The string paths turn the seed into key
 * bytes with plain getBytes in both directions, so a value made by encryptHex or encryptBase64 is
 * read back by decryptHex or decryptBase64 with the same seed. Cipher failures are logged and
 * surface as a null array. hashSorted hashes a string through DigestUtils after reordering its
 * characters.
 */
package com.xiaomi.onetrack.crypto;

import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    /**
     * Set once in the static block with a 128-bit size; if getInstance fails it stays null and
     * generateKey then throws NullPointerException.
     */
    private static KeyGenerator keyGenerator;
    private static final String keyAlgorithm;
    private static final String cipherMode;
    private static final String charsetName;

    static {
        try {
            keyGenerator = KeyGenerator.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 186));
            keyGenerator.init(128);
        } catch (Exception e) {
            Logger2.error(Logger2.buildTag(HexDecryptUtils.decrypt(new byte[]{}, 50)), HexDecryptUtils.decrypt(new byte[]{}, 61), e);
        }
        keyAlgorithm = Base64DecryptUtils.decrypt(new byte[]{}, 139);
        cipherMode = Base64DecryptUtils.decrypt(new byte[]{}, 101);
        charsetName = Base64DecryptUtils.decrypt(new byte[]{}, 104);
    }

    /**
     * Each call returns the encoded bytes of a fresh random 128-bit key from the shared generator.
     */
    public static byte[] generateKey() {
        return keyGenerator.generateKey().getEncoded();
    }

    /**
     * Mode 1 is Cipher.ENCRYPT_MODE; a key length the cipher rejects, or any other failure, is
     * logged and returns null instead of throwing.
     */
    public static byte[] encrypt(byte[] rawBytes, byte[] keyBytes) {
        try {
            SecretKeySpec key = new SecretKeySpec(keyBytes, HexDecryptUtils.decrypt(new byte[]{}, 157));
            Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 147));
            cipher.init(1, key);
            return cipher.doFinal(rawBytes);
        } catch (Exception e) {
            Logger2.error(Logger2.buildTag(Base64DecryptUtils.decrypt(new byte[]{}, 253)), Base64DecryptUtils.decrypt(new byte[]{}, 141), e);
            return null;
        }
    }

    /**
     * The second array builds the key and the first is the ciphertext passed to doFinal; mode 2 is
     * Cipher.DECRYPT_MODE. On failure both array lengths are logged and null is returned.
     */
    public static byte[] decrypt(byte[] keyBytes, byte[] rawBytes) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(rawBytes, Base64DecryptUtils.decrypt(new byte[]{}, 135));
            Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 215));
            cipher.init(2, secretKeySpec);
            return cipher.doFinal(keyBytes);
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 232), Base64DecryptUtils.decrypt(new byte[]{}, 200), e);
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 211), Base64DecryptUtils.decrypt(new byte[]{}, 87) + keyBytes.length + Base64DecryptUtils.decrypt(new byte[]{}, 199) + rawBytes.length);
            return null;
        }
    }

    /**
     * The seed's default-charset bytes are used as the key unchanged, so the seed must encode to a
     * byte length the cipher accepts or encrypt returns null.
     */
    private static byte[] encryptString(String content, String seed) {
        return encrypt(content.getBytes(), seed.getBytes());
    }

    /**
     * Mirrors encryptString: toBytes returns the seed's raw bytes rather than decoding hex, so the
     * same seed yields the same key on both sides.
     */
    private static byte[] decryptWithKeyString(byte[] keyBytes, String seed) {
        try {
            byte[] rawBytes = toBytes(seed);
            SecretKeySpec secretKeySpec = new SecretKeySpec(rawBytes, HexDecryptUtils.decrypt(new byte[]{}, 96));
            Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 19));
            cipher.init(2, secretKeySpec);
            return cipher.doFinal(keyBytes);
        } catch (Exception e) {
            Logger2.error(Logger2.buildTag(HexDecryptUtils.decrypt(new byte[]{}, 146)), HexDecryptUtils.decrypt(new byte[]{}, 0), e);
            return null;
        }
    }

    /**
     * Two characters per byte, high nibble first: "3c" gives 3*16+12 = 60. An odd-length string
     * drops its final character, null or empty input returns null, and a non-hex character throws
     * NumberFormatException.
     */
    private static byte[] hexToBytes(String keyString) {
        if (keyString != null && keyString.length() >= 1) {
            int i = 0;
            byte[] bytes = new byte[keyString.length() / 2];
            while (i < keyString.length() / 2) {
                int i2 = i * 2;
                bytes[i] = (byte) ((Integer.parseInt(keyString.substring(i2, i2 + 1), 16) * 16) + Integer.parseInt(keyString.substring(i2 + 1, i2 + 2), 16));
                i++;
            }
            return bytes;
        }
        return null;
    }

    /**
     * Output is lowercase hex with two characters per ciphertext byte, the form decryptHex reads
     * back through hexToBytes.
     */
    public static String encryptHex(String content, String seed) {
        return DigestUtils.toHex(encryptString(content, seed), true);
    }

    public static String decryptHex(String content, String seed) {
        return new String(decryptWithKeyString(hexToBytes(content), seed));
    }

    public static String encryptBase64(String content, String seed) {
        // Flag 10 is Base64.URL_SAFE | Base64.NO_WRAP, giving a single line using '-' and '_';
        // decryptBase64 decodes with the same flags.
        return Base64.encodeToString(encryptString(content, seed), 10);
    }

    public static String decryptBase64(String content, String seed) {
        return new String(decryptWithKeyString(Base64.decode(content, 10), seed));
    }

    private static byte[] toBytes(String hexKey) {
        if (hexKey != null) {
            return hexKey.getBytes();
        }
        return null;
    }

    /**
     * Appends KeyStoreCrypto.deviceEmptyString, sorts the characters, then hashes, so inputs
     * holding the same characters in any order give the same digest; a null input becomes the text
     * "null". Any exception returns the empty digest string.
     */
    public static String hashSorted(String input) {
        String digest = "";
        try {
            char[] charArray = (input + KeyStoreCrypto.deviceEmptyString).toCharArray();
            // Reorders the characters before hashing
            for (int i = 0; i < charArray.length; i++) {
                // Trace for "ba": at i=0 index 0 is compared only with itself; at i=1 'a' is less
                // than 'b' at index 0, so they swap, giving "ab". The inner bound stops one short
                // of the end, and the final outer pass places the last character.
                for (int i2 = 0; i2 < charArray.length - 1; i2++) {
                    if (charArray[i] < charArray[i2]) {
                        char c = charArray[i];
                        charArray[i] = charArray[i2];
                        charArray[i2] = c;
                    }
                }
            }
            return DigestUtils.safeHexDigest(new String(charArray));
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 36), "" + HexDecryptUtils.decrypt(new byte[]{}, 55));
            return digest;
        }
    }
}
