/*
 * Reports which apps from a configured set are installed, as a joined list of their numeric ids.
 * The config string is split into id and package pairs, each package is checked with
 * ApkPackageChecker, and the ids of installed ones are joined. The result is cached together with
 * the config string it came from and is rebuilt only when that string changes.
 */
package com.qq.ads.comm.plugin.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.apkmanager.check.ApkPackageChecker;
import com.qq.e.comm.plugin.core.SdkContext;

import java.util.HashMap;
import java.util.Map;

public class InstalledAppIds {
    /**
     * The value is written before the key, so a thread that sees a new key through these volatile
     * fields also sees its matching value.
     */
    public static volatile String cachedKey;
    public static volatile String cachedValue;

    public static String fetchCachedIds() {
        try {
            Context context = SdkContext.getInstance().getContext();
            String key = SdkContext.getInstance().getConfig().getString(Base64DecryptUtils.decrypt(new byte[]{}, 165));
            // An empty config returns an empty string without touching the cache.
            if (TextUtils.isEmpty(key)) {
                return "";
            }
            if (cachedKey == null || !cachedKey.equals(key)) {
                if (context == null || TextUtils.isEmpty(key)) {
                    return "";
                }
                cachedValue = joinInstalledIds(context, parseIdMap(key.split(HexDecryptUtils.decrypt(new byte[]{-49}, 227))));
                cachedKey = key;
                return cachedValue;
            }
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 108), new Object[0]);
            return cachedValue;
        } catch (Throwable tr) {
        }
        // Any failure while reading the config or checking packages also ends here, giving an
        // empty string.
        return "";
    }

    /**
     * Segments that are empty, do not split into exactly two parts, or have a non-numeric id are
     * skipped; a repeated id keeps the last package.
     */
    @SuppressLint("UseSparseArrays")
    public static Map<Integer, String> parseIdMap(String[] value) {
        Map<Integer, String> map = new HashMap<>();
        for (String str : value) {
            if (!TextUtils.isEmpty(str)) {
                String[] keyValues = str.split(Base64DecryptUtils.decrypt(new byte[]{}, 64));
                if (keyValues.length == 2) {
                    try {
                        int id = Integer.parseInt(keyValues[0]);
                        map.put(id, keyValues[1]);
                    } catch (Throwable th) {
                    }
                }
            }
        }
        return map;
    }

    /**
     * Each installed id gets a fixed prefix, and then the first character of the result is
     * dropped. Ids come out in HashMap order, and when no package is installed the result is an
     * empty string.
     */
    public static String joinInstalledIds(Context context, Map<Integer, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, String> entry : map.entrySet()) {
            if (ApkPackageChecker.isInstalled(context, entry.getValue())) {
                sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 237)).append(entry.getKey());
            }
        }
        if (sb.length() > 1) {
            return sb.substring(1);
        }
        return "";
    }
}
