/*
 * Encrypts bytes with a public key given as Base64 X.509 data, splitting the input into blocks of
 * at most 245 bytes and joining the cipher outputs in order. encryptToBase64 supplies a fixed key,
 * converts the string with the platform default charset and Base64-encodes the result. Key factory
 * algorithm and cipher transformation both come from decrypted names.
 */
package com.qq.ads.comm.plugin.util;

import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaUtils {

    /**
     * Never throws on crypto failure: encryptedBytes stays empty, the error is logged and an empty
     * string is returned. Flag 2 is Base64.NO_WRAP, so the output has no line breaks.
     */
    public static String encryptToBase64(String plain) {
        final byte[] inputBytes = plain.getBytes();
        byte[] encryptedBytes = new byte[0];
        try {
            final String publicKeyBase64 = Base64DecryptUtils.decrypt(new byte[]{}, 11);
            encryptedBytes = rsaEncrypt(inputBytes, publicKeyBase64);
        } catch (Exception e) {
            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 129) + e.getMessage(), new Object[0]);
        }
        return Base64.encodeToString(encryptedBytes, 2);
    }

    /**
     * 使用公钥加密 原始字节数组
     */
    public static byte[] rsaEncrypt(byte[] source, String publicKeyBase64) throws NoSuchAlgorithmException, InvalidKeySpecException,
            NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, IOException {
        // 解码公钥
        final byte[] keyBytes = Base64.decode(publicKeyBase64, Base64.DEFAULT);
        final KeySpec encodedKeySpec = new X509EncodedKeySpec(keyBytes);
        // 密钥工厂
        final KeyFactory kf = KeyFactory.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 190));

        final PublicKey publicKey = kf.generatePublic(encodedKeySpec);
        final Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 208));

        // One initialised cipher serves every block; each doFinal call resets it for the next
        // block.
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        int inputSize = source.length;
        // 加密单元大小
        int encryptBlockSize = 245;
        int offSet = 0;
        byte[] encryptedData;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 分段加密并拼接结果
        for (int i = 0; inputSize - offSet > 0; offSet = i * encryptBlockSize) {
            if (inputSize - offSet > encryptBlockSize) {
                encryptedData = cipher.doFinal(source, offSet, encryptBlockSize);
            } else {
                encryptedData = cipher.doFinal(source, offSet, inputSize - offSet);
            }
            out.write(encryptedData, 0, encryptedData.length);
            i++;
        }
        byte[] encryptedBytes = out.toByteArray();
        out.close();
        return encryptedBytes;
    }


}
