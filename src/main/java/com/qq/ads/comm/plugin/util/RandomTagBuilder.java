/*
 * Formats the given ids and the current time into a tag, then prefixes three pieces, each picked
 * by comparing one shared random percentage with a threshold read from SDK settings; the two
 * checks test the characters at index 1 and 2.
 */
package com.qq.ads.comm.plugin.util;

import android.annotation.SuppressLint;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

import java.util.Random;

@SuppressLint("DefaultLocale")
public class RandomTagBuilder {

    /**
     * Seeded with the class-load time and shared by every buildTag call.
     */
    public static final Random random = new Random(System.currentTimeMillis());

    public static int getConfigInt(String key, int defaultValue) {
        return SdkContext.getInstance().getSettings().getInt(key, defaultValue);
    }

    /*
     * Prefixes the formatted tag with three flags, each picked by comparing a random
     * percentage against a configured threshold.
     */
    public static String buildTag(String type, String afid, String buildFlag) {
        Object[] formatArgs = {afid, type, System.currentTimeMillis(), buildFlag};
        String part = String.format(Base64DecryptUtils.decrypt(new byte[]{},49), formatArgs);
        // nextDouble lies in [0,1), so randomInt runs from 0 to 99, and this one draw decides all
        // three pieces.
        int randomInt = (int) (random.nextDouble() * 100.0);
        StringBuilder sb = new StringBuilder();
        // With the default threshold of 1, only randomInt 0 takes the first branch (about 1 call
        // in 100), and a setting of 0 never does.
        sb.append(randomInt < getConfigInt(HexDecryptUtils.decrypt(new byte[]{},248), 1) ? Base64DecryptUtils.decrypt(new byte[]{},109) : HexDecryptUtils.decrypt(new byte[]{},157));
        sb.append(randomInt < getConfigInt(Base64DecryptUtils.decrypt(new byte[]{},189), 1) ? Base64DecryptUtils.decrypt(new byte[]{},27) : HexDecryptUtils.decrypt(new byte[]{},38));
        // The default of 100 always takes the first branch, because randomInt is at most 99.
        sb.append(randomInt < getConfigInt(Base64DecryptUtils.decrypt(new byte[]{},106), 100) ? HexDecryptUtils.decrypt(new byte[]{},60) : Base64DecryptUtils.decrypt(new byte[]{},59));
        return sb.append(part).toString();
    }

    /**
     * The length must exceed 3, so a 3-character string returns false even when index 2 holds '1'.
     */
    public static boolean isThirdCharSet(String tag) {
        return (tag != null && (tag.length() > 3) && tag.charAt(2) == '1');
    }

    public static boolean isSecondCharSet(String tag) {
        return (tag != null && (tag.length() > 3) && tag.charAt(1) == '1');
    }
}
