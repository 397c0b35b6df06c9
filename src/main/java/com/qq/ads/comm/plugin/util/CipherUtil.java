/*
 * Static cryptographic entry points: cipher creation, encrypt and decrypt, key generation,
 * block-level encrypt and decrypt, and signing and verifying byte arrays. Each method forwards to
 * gdtadv.getobjresult with its own numeric id and an argument array, then casts the result to
 * Cipher or byte[]. Two nested checked exceptions carry a message and a cause for the methods that
 * declare them.
 */
package com.qq.ads.comm.plugin.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.util.Base64;

import com.android.lib.string.decrypt.HexDecryptUtils;

import javax.crypto.Cipher;

import yaq.gdtadv;

// The method bodies are resolved through the native bridge by numeric id.
public class CipherUtil {
    public static final byte[] HEADER_BYTES = {0x5B, (byte) 0xC2};
    /**
     * String.format runs during class initialization with no arguments, so any format specifier
     * that needs an argument would make class loading fail.
     */
    public static final String FORMATTED_TEXT =
            String.format(HexDecryptUtils.decrypt(new byte[]{}, 119));
    /**
     * Decoded once at class initialization. Base64.decode throws on malformed input, which would
     * fail the whole class.
     */
    public static final byte[] DECODED_BYTES = Base64.decode(HexDecryptUtils.decrypt(new byte[]{}, 28), Base64.DEFAULT);
    /**
     * Static, so a single Cipher held here is shared by every caller in the process.
     */
    public static Cipher encryptCipher;
    public static Cipher decryptCipher;

    /**
     * The cast is unchecked at compile time. A bridge result of another type throws
     * ClassCastException at the call site.
     */
    public static Cipher createCipher() throws CipherException {
        return (Cipher) gdtadv.getobjresult(225, 1);
    }

    public static byte[] encrypt(byte[] content) throws CipherException {
        return (byte[]) gdtadv.getobjresult(226, 1, new Object[]{content});
    }

    @SuppressLint("TrulyRandom")
    public static Cipher createSecureCipher() throws CipherException {
        return (Cipher) gdtadv.getobjresult(227, 1);
    }

    public static byte[] decrypt(byte[] content) throws CipherException {
        return (byte[]) gdtadv.getobjresult(228, 1, new Object[]{content});
    }

    public static byte[] generateKey() {
        return (byte[]) gdtadv.getobjresult(229, 1);
    }

    public static byte[] decryptBlock(byte[] data) throws CryptoException {
        return (byte[]) gdtadv.getobjresult(230, 1, new Object[]{data});
    }

    @TargetApi(9)
    public static byte[] encryptBlock(byte[] plainbytes) throws CryptoException {
        return (byte[]) gdtadv.getobjresult(231, 1, new Object[]{plainbytes});
    }

    public static byte[] signData(byte[] data) {
        return (byte[]) gdtadv.getobjresult(232, 1, new Object[]{data});
    }

    public static byte[] verifyData(byte[] signedData) {
        return (byte[]) gdtadv.getobjresult(233, 1, new Object[]{signedData});
    }

    /**
     * Declared by createCipher, encrypt, createSecureCipher and decrypt.
     */
    public static class CipherException extends Exception {
        public CipherException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * Declared by decryptBlock and encryptBlock. generateKey, signData and verifyData declare no
     * checked exception.
     */
    public static class CryptoException extends Exception {

        public CryptoException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
