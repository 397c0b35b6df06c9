/*
 * Checks a signature by decrypting it with a built-in public key and comparing the result with the
 * expected text. The key is parsed once, when the shared instance is built, and keyLoaded records
 * whether parsing succeeded. verify Base64-decodes the signature and decrypts it with a Cipher in
 * DECRYPT_MODE. It then compares the trimmed text with the given string. verifyEncoded first
 * replaces the source with its MD5 digest from DigestUtils and then runs the same check.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.util.GDTLogger;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class SignatureVerifier {
    public final static byte[] EMPTY_BYTES = new byte[0];
    /**
     * Stays null when parsing throws in the constructor.
     */
    public PublicKey publicKey;

    public final boolean keyLoaded;

    public SignatureVerifier() {
        boolean loaded = true;
        try {
            publicKey = parsePublicKey(HexDecryptUtils.decrypt(EMPTY_BYTES, 53));
        } catch (Throwable throwable) {
            loaded = false;
        }
        keyLoaded = loaded;
    }

    /**
     * INSTANCE is created when getInstance first loads this holder class, and JVM class
     * initialization makes that happen once even across threads.
     */
    public static final class SingletonHolder {
        public static final SignatureVerifier INSTANCE = new SignatureVerifier();
    }

    public static SignatureVerifier getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns null when no key is loaded or when decryption throws. Base64.decode runs before the
     * try, so malformed Base64 input throws out of this method instead.
     */
    private String decryptSignature(String signature) {
        if (null != publicKey) {
            byte[] signedData = Base64.decode(signature, Base64.DEFAULT);
            try {
                Cipher cipher = Cipher.getInstance(new String(EMPTY_BYTES, Base64DecryptUtils.decrypt(EMPTY_BYTES, 84)));
                cipher.init(Cipher.DECRYPT_MODE, publicKey);
                byte[] result = cipher.doFinal(signedData);
                // The decrypted text is trimmed, so leading or trailing whitespace does not affect
                // the comparison in verify.
                return new String(result, HexDecryptUtils.decrypt(EMPTY_BYTES, 204)).trim();
            } catch (Throwable throwable) {
                GDTLogger.d(HexDecryptUtils.decrypt(EMPTY_BYTES, 165));
            }
        }
        return null;
    }

    /**
     * The key text is Base64 of an X.509-encoded key. The three caught exception types are
     * rethrown as plain Exception, which the constructor catches to set keyLoaded to false.
     */
    private PublicKey parsePublicKey(String pubKey) throws Exception {
        try {
            byte[] buffer = Base64.decode(pubKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(Base64DecryptUtils.decrypt(EMPTY_BYTES, 152));
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            return keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception(HexDecryptUtils.decrypt(EMPTY_BYTES, 217));
        } catch (InvalidKeySpecException e) {
            throw new Exception(HexDecryptUtils.decrypt(EMPTY_BYTES, 35));
        } catch (NullPointerException e) {
            throw new Exception(Base64DecryptUtils.decrypt(EMPTY_BYTES, 197));
        }
    }

    public boolean verify(String encryptedSignature, String ad) {
        // Null or empty expected text fails before any decryption.
        if (TextUtils.isEmpty(ad)) {
            return false;
        }
        if (!keyLoaded) {// 公钥加载失败，就不进行校验了
            return true;
        }
        String decryptSignature = decryptSignature(encryptedSignature);
        // ad is non-null here, so a null decryption result gives false.
        boolean result = ad.equals(decryptSignature);
        GDTLogger.d(HexDecryptUtils.decrypt(EMPTY_BYTES, 168) + result + Base64DecryptUtils.decrypt(EMPTY_BYTES, 254) + ad + HexDecryptUtils.decrypt(EMPTY_BYTES, 206) + decryptSignature);
        return result;
    }

    public boolean verifyEncoded(String encryptedSignature, String source) {
        return verify(encryptedSignature, DigestUtils.md5(source));
    }

}
