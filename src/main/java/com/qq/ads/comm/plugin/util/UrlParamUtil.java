/*
 * Edits ad-related query parameters in URLs through UrlQueryEditor, and answers whether a
 * configured list of integers contains a value. appendAdParams rewrites two query values from the
 * AdItem. appendParam adds a single value. containsValue parses a settings string into a set of
 * integers.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.model.AdItem;

import java.util.HashSet;
import java.util.Set;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

public class UrlParamUtil {
    public static final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 19);

    public static String appendAdParams(String url, AdItem item) {
        String finalUrl = url;
        // Only item types 1 and 4 are rewritten. An empty URL, a null item or any other type
        // leaves the URL unchanged.
        if (!TextUtils.isEmpty(url) && item != null
                && (item.getType() == 1 || item.getType() == 4)) {
            String replacement = HexDecryptUtils.decrypt(new byte[]{}, 47);
            if (item.isExtended()) {
                // For extended items, the replacement depends on whether the start position lies
                // after the end position.
                replacement = item.getStartPos() > item.getEndPos()
                        ? Base64DecryptUtils.decrypt(new byte[]{}, 31)
                        : Base64DecryptUtils.decrypt(new byte[]{}, 209);
            }
            finalUrl = UrlQueryEditor.replaceValue(finalUrl,
                    Base64DecryptUtils.decrypt(new byte[]{}, 231), replacement);
            // The second value is the numeric index of the item's position.
            String pos = String.valueOf(item.getPosition().index);
            finalUrl = UrlQueryEditor.replaceValue(finalUrl,
                    HexDecryptUtils.decrypt(new byte[]{}, 132), pos);
        }
        return finalUrl;
    }

    public static String appendParam(String url, String value) {
        return UrlQueryEditor.appendValue(url, Base64DecryptUtils.decrypt(new byte[]{}, 132), value);
    }

    public static boolean containsValue(String key, int value) {
        String configValue = SdkContext.getInstance().getSettings()
                .getConfigString(HexDecryptUtils.decrypt(new byte[]{}, 148),
                        key,
                        Base64DecryptUtils.decrypt(new byte[]{}, 125));
        // The configured string is split into pieces, and each piece is parsed as an integer.
        String[] valueArray = configValue.split(Base64DecryptUtils.decrypt(new byte[]{}, 1));
        Set<Integer> valueSet = new HashSet<Integer>();
        // Parsing stops at the first piece that is not an integer, and the numbers parsed before
        // it are kept. For example, the pieces "1", "x", "3" give the set {1}, so
        // containsValue(key, 3) is false.
        try {
            for (String valueText : valueArray) {
                valueSet.add(Integer.parseInt(valueText));
            }
        } catch (Exception e) {
            Logger2.debug(TAG, e.getMessage());
        }
        return valueSet.contains(value);
    }
}
