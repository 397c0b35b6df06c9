/*
 * Joins two strings with a decrypted separator only when their combined length stays within a
 * config limit (default 2000). Otherwise it logs both strings, sends a report event and returns
 * the first string unchanged. The two join methods differ only in config key, separator, log text
 * and report code (100022 versus 100162). matches forwards to StringUtil.matches with two fixed
 * patterns.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import com.qq.e.comm.plugin.report.ReportSender;
import com.qq.e.comm.plugin.core.SdkContext;

public class StringConcatUtils {
    public static String concatWithinLimit(String left, String right) {
        // If either side is null or empty, left is returned as is, which may itself be null.
        if (TextUtils.isEmpty(left) || TextUtils.isEmpty(right)) {
            return left;
        }
        int limit = SdkContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 53), 2000);
        // The separator is not counted: lengths 1500 and 500 give 2000 and pass, although the
        // joined result is longer than the limit.
        if (left.length() + right.length() <= limit) {
            return StringUtil.concat(left, HexDecryptUtils.decrypt(new byte[]{}, 9), right);
        } else {
            Object[] objArr = new Object[2];
            objArr[0] = left;
            objArr[1] = right;
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 72), HexDecryptUtils.decrypt(new byte[]{}, 34), objArr);
            // Report is sent with no extra payload; the caller still gets left back, so the data
            // in right is dropped.
            ReportSender.report(100022, null);
            return left;
        }
    }

    public static boolean matches(String value) {
        return StringUtil.matches(value, HexDecryptUtils.decrypt(new byte[]{}, 48), HexDecryptUtils.decrypt(new byte[]{}, 253));
    }

    public static String concatWithinLimitAlt(String origin, String target) {
        if (TextUtils.isEmpty(origin) || TextUtils.isEmpty(target)) {
            return origin;
        }
        // Reads a different config key from the other join method, with the same 2000 default.
        int maxCharCount = SdkContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 165), 2000);
        if (origin.length() + target.length() <= maxCharCount) {
            return StringUtil.concat(origin, HexDecryptUtils.decrypt(new byte[]{}, 114), target);
        } else {
            Object[] objArr = new Object[2];
            objArr[0] = origin;
            objArr[1] = target;
            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 49), HexDecryptUtils.decrypt(new byte[]{}, 35), objArr);
            ReportSender.report(100162, null);
            return origin;
        }
    }
}
