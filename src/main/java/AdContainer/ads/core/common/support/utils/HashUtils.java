/*
 * Turns a string or byte array into a lowercase digest string. hashString maps null to an empty
 * string, encodes it with the platform default charset and passes the bytes to hashBytes.
 * hashBytes runs a MessageDigest over the bytes and formats the digest as a non-negative integer.
 */
package AdContainer.ads.core.common.support.utils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.math.BigInteger;
import java.security.MessageDigest;

public final class HashUtils {
    static {
        Base64DecryptUtils.decrypt(new byte[]{}, 135);
        HexDecryptUtils.decrypt(new byte[]{82}, 99);
        HexDecryptUtils.decrypt(new byte[]{-30}, 208);
        Base64DecryptUtils.decrypt(new byte[]{}, 87);
        Base64DecryptUtils.decrypt(new byte[]{}, 10);
        Base64DecryptUtils.decrypt(new byte[]{}, 230);
        Base64DecryptUtils.decrypt(new byte[]{}, 225);
        HexDecryptUtils.decrypt(new byte[]{-98}, 169);
        HexDecryptUtils.decrypt(new byte[]{-115}, 181);
        HexDecryptUtils.decrypt(new byte[]{113}, 72);
        Base64DecryptUtils.decrypt(new byte[]{}, 239);
        Base64DecryptUtils.decrypt(new byte[]{}, 232);
        HexDecryptUtils.decrypt(new byte[]{40}, 75);
        HexDecryptUtils.decrypt(new byte[]{-18}, 138);
        HexDecryptUtils.decrypt(new byte[]{30}, 123);
        Base64DecryptUtils.decrypt(new byte[]{}, 50);
    }

    public static String hashString(String data) {
        if (data == null) {
            data = "";
        }
        return hashBytes(data.getBytes());
    }

    public static String hashBytes(byte[] data) {
        String sign = "";
        try {
            // Both the algorithm name and the format pattern come from Base64DecryptUtils. If the
            // lookup, the digest or the format throws, the exception is swallowed and an empty
            // string is returned.
            MessageDigest digest = MessageDigest.getInstance(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 2));
            digest.update(data);
            // BigInteger with signum 1 reads the digest bytes as an unsigned value, so a first
            // byte above 0x7F does not make the number negative.
            sign = String.format(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 4), new BigInteger(1, digest.digest()));
        } catch (Exception ignored) {
        }
        return sign.toLowerCase();
    }
}
