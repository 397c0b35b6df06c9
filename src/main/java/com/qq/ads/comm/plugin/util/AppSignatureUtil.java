/*
 * Builds a hex digest of each signing certificate of the running app, joined by a separator, and
 * caches the result in a static volatile string. getAppSignature does the lookup and hashing, and
 * bytesToHex formats each digest.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppSignatureUtil {
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    /**
     * An empty value counts as missing, so an empty result is computed again on the next call.
     */
    public static volatile String signatureCache;

    public static String getAppSignature(Context context) {
        if (!TextUtils.isEmpty(signatureCache)) {
            return signatureCache;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            StringBuilder sb = new StringBuilder();
            int length = packageInfo.signatures.length;
            for (int i = 0; i < length; i++) {
                try {
                    // A new MessageDigest is fetched per certificate; if the algorithm is
                    // unavailable that certificate is logged and skipped.
                    sb.append(bytesToHex(MessageDigest.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 17)).digest(packageInfo.signatures[i].toByteArray())));
                    if (i != length - 1) {
                        sb.append(HexDecryptUtils.decrypt(new byte[]{}, 162));
                    }
                } catch (NoSuchAlgorithmException e) {
                    Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 234) + e.getMessage(), new Object[0]);
                }
            }
            signatureCache = sb.toString();
            return signatureCache;
        } catch (Exception e) {
            // Any other failure, such as a lookup error, is logged and returns null without
            // touching the cache.
            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 22) + e.getMessage(), new Object[0]);
            return null;
        }
    }

    /**
     * Produces two uppercase characters per byte; example: byte -81 (0xAF) gives (b >>> 4) & 15 =
     * 10, 'A', and b & 15 = 15, 'F'. The mask is needed because the byte is sign-extended before
     * the shift.
     */
    public static String bytesToHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            int offset = i * 2;
            chars[offset] = HEX_DIGITS[(b >>> 4) & 15];
            chars[offset + 1] = HEX_DIGITS[b & 15];
        }
        return new String(chars);
    }
}
