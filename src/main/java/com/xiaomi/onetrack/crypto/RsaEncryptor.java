/*
 * Encrypts byte arrays with an RSA public key through javax.crypto.Cipher in encryption mode.
 * encrypt builds its key from a built-in encoded string via loadPublicKey, which chooses how to
 * get the KeyFactory by Android API level and decodes the string with EventCodec.decode.
 * encryptWithKey instead parses caller-supplied X.509-encoded bytes via parsePublicKey. Both
 * methods catch any failure, log it through Logger2 and return null instead of throwing.
 */
package com.xiaomi.onetrack.crypto;

import android.os.Build;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptor {
    public static final String KEY_ALGORITHM = null;
    private static final String PLACEHOLDER_A = null;
    private static final String CIPHER_TRANSFORM = null;
    private static final String PROVIDER_NAME = null;
    private static final String CIPHER_MODE = null;
    /**
     * Despite the throws clause, every failure is caught below and turns into a null return, so
     * callers must null-check the result; a new Cipher is built per call and no state is shared.
     */
    public static byte[] encrypt(byte[] data) throws Exception {
        byte[] encryptedBytes = null;
        try {
            String publicKeyBase64 = HexDecryptUtils.decrypt(new byte[]{}, 187);
            RSAPublicKey publicKey = loadPublicKey(publicKeyBase64);
            Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 123),
                    Base64DecryptUtils.decrypt(new byte[]{}, 57));
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // An RSA cipher encrypts a single block, so input longer than the key size minus
            // padding makes doFinal throw and ends in the null return.
            encryptedBytes = cipher.doFinal(data);
        } catch (Exception e) {
            Logger2.error(Logger2.buildTag(Base64DecryptUtils.decrypt(new byte[]{}, 150)),
                    HexDecryptUtils.decrypt(new byte[]{}, 42), e);
        }
        return encryptedBytes;
    }

    private static RSAPublicKey parsePublicKey(byte[] publicKeyBytes) throws Exception {
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 34));
        // The cast throws ClassCastException if the factory yields a non-RSA key; encryptWithKey
        // catches it like any other failure.
        return (RSAPublicKey) keyFactory.generatePublic(keySpec);
    }

    public static byte[] encryptWithKey(byte[] publicKeyBytes, byte[] data) {
        byte[] encryptedBytes = null;
        try {
            RSAPublicKey publicKey = parsePublicKey(publicKeyBytes);
            // Unlike encrypt, no provider is named here, so the default provider for the
            // transformation is used.
            Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 140));
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            encryptedBytes = cipher.doFinal(data);
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 172),
                    Base64DecryptUtils.decrypt(new byte[]{}, 67), e);
        }
        return encryptedBytes;
    }
    //从编码后的字符串加载公钥
    private static RSAPublicKey loadPublicKey(String key) throws Exception {
        KeyFactory keyFactory;
        // From Android P on, the factory is requested without a provider; older releases pass an
        // explicit provider name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            keyFactory = KeyFactory.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 156));
        } else {
            keyFactory = KeyFactory.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 96),
                    HexDecryptUtils.decrypt(new byte[]{}, 104));
        }
       // The string is first decoded by EventCodec.decode into the X.509 bytes the key spec needs.
       return (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(EventCodec.decode(key)));
    }
}
