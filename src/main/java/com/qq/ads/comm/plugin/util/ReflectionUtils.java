/*
 * Reads device values through reflection and the secure settings table, gated by isFlagEnabled.
 * isFlagEnabled and getCachedProp work out their result on the first call and keep it in static
 * fields, so later calls skip reflection. When the flag is false, getCachedProp caches an empty
 * string and getSecureInt returns -1. The lazy checks are unsynchronized, so concurrent first
 * calls may each do the lookup.
 */
package com.qq.ads.comm.plugin.util;

import android.provider.Settings;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import com.qq.e.comm.plugin.core.SdkContext;

import java.lang.reflect.Method;

public class ReflectionUtils {
    /**
     * null means not yet computed; an empty string means the flag was off at first use.
     */
    public static String cachedProp;
    /**
     * null until the first isFlagEnabled call; after that it never changes.
     */
    public static Boolean flagEnabled;

    public static String getCachedProp() {
        if (cachedProp == null) {
            if (!isFlagEnabled()) {
                cachedProp = "";
            } else {
                cachedProp = getProperty(HexDecryptUtils.decrypt(new byte[]{}, 7), HexDecryptUtils.decrypt(new byte[]{}, 175));
            }
        }
        return cachedProp;
    }

    /**
     * Calls a static one-String method on a class found by name, passing key. Returns defaultValue
     * when key is null or empty or when any Throwable is raised, including a ClassCastException
     * from a non-String result.
     */
    public static String getProperty(String key, String defaultValue) {
        String result = defaultValue;
        if (TextUtils.isEmpty(key)) {
            return result;
        }
        String className = HexDecryptUtils.decrypt(new byte[]{}, 107);
        try {
            Class clazz = Class.forName(className);
            result = (String) clazz.getDeclaredMethod(HexDecryptUtils.decrypt(new byte[]{}, 211), new Class[]{String.class}).invoke(clazz, new Object[]{key});
            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 219) + result, new Object[0]);
        } catch (Throwable th) {
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 167) + th.getMessage());
        }
        return result;
    }

    public static int getSecureInt() {
        if (isFlagEnabled()) {
            // -1 also comes back when the setting is absent, because it is the default argument.
            return Settings.Secure.getInt(SdkContext.getInstance().getContext().getContentResolver(), Base64DecryptUtils.decrypt(new byte[]{}, 186), -1);
        }
        return -1;
    }

    public static boolean isFlagEnabled() {
        if (flagEnabled == null) {
            String className = HexDecryptUtils.decrypt(new byte[]{}, 101);
            try {
                Class clazz = Class.forName(className);
                Method method = clazz.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 110), new Class[0]);
                method.setAccessible(true);
                // The fixed string is the receiver of equals, so a null result from the reflected
                // method gives false rather than an exception.
                flagEnabled = Boolean.valueOf(HexDecryptUtils.decrypt(new byte[]{}, 70).equals(method.invoke(clazz, new Object[0])));
            } catch (Exception e) {
                // A failed lookup caches false for the rest of the process; it is not retried.
                flagEnabled = Boolean.valueOf(false);
            }
        }
        return flagEnabled.booleanValue();
    }
}
