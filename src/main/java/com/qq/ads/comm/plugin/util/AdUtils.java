/*
 * Selects display data for ads. getColor picks an ad item's color from a JSON array in the SDK
 * config. parseInfo turns an ad's JSON into a LinkInfo, or null when the link is incomplete.
 * hasInfo applies the same name-and-value test to the LinkInfo an item already holds.
 */
package com.qq.ads.comm.plugin.util;

import android.graphics.Color;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.model.AdItem;
import com.qq.e.comm.plugin.data.LinkInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

public class AdUtils {
    /**
     * Starts from a default color and returns it unchanged for a null item, an unparsable config
     * or a key that no array element sets. An empty config string is replaced by a built-in array
     * before parsing.
     */
    public static int getColor(AdItem adItem) {
        int defaultColor = Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 234));
        if (adItem != null) {
            String colorConfig = SdkContext.getInstance().getConfig().getString(HexDecryptUtils.decrypt(new byte[]{}, 208));
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 35), HexDecryptUtils.decrypt(new byte[]{}, 155) + colorConfig);
            if (TextUtils.isEmpty(colorConfig)) {
                colorConfig = HexDecryptUtils.decrypt(new byte[]{}, 79);
            }
            // Items of type 25 ignore their own color key and use a fixed one shared by all such
            // items.
            String colorKey = adItem.getType() != 25 ? adItem.getColorKey() : Base64DecryptUtils.decrypt(new byte[]{}, 15);
            try {
                // The last non-empty entry for the key wins
                JSONArray array = new JSONArray(colorConfig);
                int length = array.length();
                int index = 0;
                while (index < length) {
                    String color = array.getJSONObject(index).optString(colorKey);
                    if (!TextUtils.isEmpty(color)) {
                        defaultColor = Color.parseColor(color);
                    }
                    index++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defaultColor;
    }

    /**
     * Returns null unless both name and value are non-empty. In that case the label, detail,
     * values and mode are never read.
     */
    public static LinkInfo parseInfo(JSONObject adInfo) {
        LinkInfo linkInfo = new LinkInfo();
        linkInfo.name = adInfo.optString(Base64DecryptUtils.decrypt(new byte[]{}, 114));
        linkInfo.value = adInfo.optString(HexDecryptUtils.decrypt(new byte[]{}, 21));
        if (!TextUtils.isEmpty(linkInfo.name)) {
            if (!TextUtils.isEmpty(linkInfo.value)) {
                JSONArray array = adInfo.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 167));
                // values is left as LinkInfo's default when the array is absent or empty.
                // Otherwise each slot gets optString, so an element that is not a string is stored
                // in its string form.
                if (!(array == null || array.length() <= 0)) {
                    linkInfo.values = new String[array.length()];
                    int length = array.length();
                    int index = 0;
                    while (index < length) {
                        linkInfo.values[index] = array.optString(index);
                        index++;
                    }
                }
                linkInfo.label = adInfo.optString(Base64DecryptUtils.decrypt(new byte[]{}, 146));
                linkInfo.detail = adInfo.optString(Base64DecryptUtils.decrypt(new byte[]{}, 85));
                linkInfo.mode = adInfo.optString(Base64DecryptUtils.decrypt(new byte[]{}, 101));
                // An empty mode gets one of two fixed defaults, chosen by AdInfoParser.isValidType
                // on the same JSON.
                if (TextUtils.isEmpty(linkInfo.mode)) {
                    linkInfo.mode = AdInfoParser.isValidType(adInfo) ? Base64DecryptUtils.decrypt(new byte[]{}, 224) : Base64DecryptUtils.decrypt(new byte[]{}, 96);
                }
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 244), Base64DecryptUtils.decrypt(new byte[]{}, 58) + linkInfo.toString());
                return linkInfo;
            }
        }
        return null;
    }

    /**
     * True only when the item, its LinkInfo, and that LinkInfo's name and value are all present,
     * which is the same test parseInfo uses before it returns a non-null result.
     */
    public static boolean hasInfo(AdItem adItem) {
        boolean result = (adItem == null || adItem.getLinkInfo() == null || TextUtils.isEmpty(adItem.getLinkInfo().name) || TextUtils.isEmpty(adItem.getLinkInfo().value)) ? false : true;
        return result;
    }
}
