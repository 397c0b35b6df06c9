/*
 * Formats a byte count as megabytes or kilobytes, dividing by 1048576 or 1024 and formatting with
 * the English locale.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Locale;

public class FileSizeFormatter {

    public static String formatSize(long size) {
        String result = "";
        // The test is strict, so exactly 1048576 bytes takes the kilobyte path and is divided by
        // 1024, giving 1024.0 before formatting.
        if (size > 1024 * 1024) {
            result = formatMegabytes(size);
        }
        else {
            result = formatKilobytes(size);

        }
        return result;
    }

    public static String formatMegabytes(long size) {
        return String.format(Locale.ENGLISH, HexDecryptUtils.decrypt(new byte[]{}, 206), size / (1024 * 1024f));
    }

    public static String formatKilobytes(long size) {
        return String.format(Locale.ENGLISH, HexDecryptUtils.decrypt(new byte[]{}, 139), size / 1024f);
    }
}
