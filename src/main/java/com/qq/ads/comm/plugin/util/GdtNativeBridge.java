/*
 * Exposes fixed config strings and thin forwarding methods. Each method passes its own integer
 * selector (260 to 264) and its argument to gdtadv.getobjresult and casts the returned Object to
 * String or byte[]. The two config fields are filled once in the static initializer, so SdkContext
 * and its config must be ready before this class is first touched.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import com.qq.e.comm.plugin.core.SdkContext;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import yaq.gdtadv;

public class GdtNativeBridge {
    /**
     * Built at class load: the first decrypted string is the String.format pattern and the second
     * is its only argument.
     */
    public static final String formattedString = String.format(Base64DecryptUtils.decrypt(new byte[]{}, 235), HexDecryptUtils.decrypt(new byte[]{}, 80));
    public static final String configValue;
    public static final String configOrDefault;

    static {
        String value = SdkContext.getInstance().getConfig().getString(Base64DecryptUtils.decrypt(new byte[]{}, 106));
        // Keeps the raw config value, which may be null or empty.
        configValue = value;
        // A null or empty config value falls back to a fixed decrypted default, so callers can use
        // this field without an empty check.
        configOrDefault = TextUtils.isEmpty(value) ? HexDecryptUtils.decrypt(new byte[]{}, 165) : configValue;
    }

    public static String getLibVersion() {
        return (String) gdtadv.getobjresult(260, 1);
    }

    public static String getLibInfo(String str) {
        return (String) gdtadv.getobjresult(261, 1, str);
    }

    public static byte[] encrypt(byte[] bArr) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        return (byte[]) gdtadv.getobjresult(262, 1, new Object[]{bArr});
    }

    public static String decodeString(String str) {
        return (String) gdtadv.getobjresult(263, 1, str);
    }

    public static byte[] decrypt(byte[] bArr) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        return (byte[]) gdtadv.getobjresult(264, 1, new Object[]{bArr});
    }
}
