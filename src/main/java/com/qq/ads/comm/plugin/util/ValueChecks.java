/*
 * Stateless checks on a server response code and on strings.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class ValueChecks
{
    public static boolean isCodeSuccess(com.qq.e.comm.plugin.net.response.ServerResponse response)
    {
        return response.getCode() == 100;
    }

    public static boolean isValidShortString(String str)
    {
        // True only for strings of length 1 to 12 inclusive.
        return !TextUtils.isEmpty(str) && str.length() <= 12;
    }

    public static boolean hasPrefix(String str)
    {
        // str must not be null because startsWith is called on it directly.
        return str.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 99));
    }
}
