/*
 * Resolves a config key to a small integer type code and answers questions about it. getTypeCode
 * does the lookup, and the name lookup and every predicate that takes a key go through it. Each
 * call overwrites the shared lastResult.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;
import java.util.Map;

public class AdTypeResolver2 {
    public static Integer lastResult;
    public static Map<Integer, String> typeNames;

    // Values from 10000 upwards are keys into the second config source
    public static int getTypeCode(String str) {
        // For example, a value of 10005 leads to a lookup of the key "10005" in ConfigManager,
        // defaulting to 0. That second value is returned as is, even when it is 10000 or more.
        lastResult = Integer.valueOf(com.qq.e.comm.plugin.core.SdkContext.getInstance().getConfig().getInt(str, 0));
        if (lastResult.intValue() < 10000) {
            return lastResult.intValue();
        }
        lastResult = Integer.valueOf(com.qq.e.comm.plugin.config.ConfigManager.getInstance().getInt(String.valueOf(lastResult), 0));
        return lastResult.intValue();
    }

    /**
     * The map is built once and has names only for codes 2, 3 and 4, so any other code, including
     * 0, returns null.
     */
    public static String getTypeName(String str) {
        if (typeNames == null) {
            typeNames = new HashMap<>();
            typeNames.put(2, HexDecryptUtils.decrypt(new byte[]{}, 137));
            typeNames.put(3, Base64DecryptUtils.decrypt(new byte[]{}, 171));
            typeNames.put(4, Base64DecryptUtils.decrypt(new byte[]{}, 65));
        }
        return typeNames.get(Integer.valueOf(getTypeCode(str)));
    }

    public static boolean isBetweenZeroAndOne(double value) {
        return value > 0.0d && value < 1.0d;
    }

    public static boolean isRestrictedType(String str) {
        int typeCode = getTypeCode(str);
        // Any code other than 0 and 2 counts, including codes with no name.
        return typeCode != 0 && typeCode != 2;
    }

    public static boolean isTypeFour(String str) {
        return getTypeCode(str) == 4;
    }

    public static boolean isZero(double value) {
        return value == 0.0d;
    }
}
