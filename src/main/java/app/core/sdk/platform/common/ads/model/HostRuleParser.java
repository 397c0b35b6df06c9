/*
 * Holds a name, a count (default 1) and a value, and serializes them as a three-key JSON object in
 * toString. When cachedJson is set, its text is returned instead and the fields are ignored.
 * Serialization errors are logged and return null.
 */
package app.core.sdk.platform.common.ads.model;

import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONObject;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

public class HostRuleParser {

    public String name;

    public int count = 1;

    public String value;

    public JSONObject cachedJson;
    public app.core.sdk.platform.common.ads.NativeAd2 nativeAd;

    @Override
    public String toString() {
        if (cachedJson != null) return cachedJson.toString();

        try {
            JSONObject obj = new JSONObject();

            String rk3 = HexDecryptUtils.decrypt(new byte[]{}, 57);
            // With org.json, putting a null value removes the key, so a null name or value is left
            // out of the output.
            obj.put(rk3, name);

            String rk2 = HexDecryptUtils.decrypt(new byte[]{}, 37);
            obj.put(rk2, count);

            String rk1 = HexDecryptUtils.decrypt(new byte[]{}, 130);
            obj.put(rk1, value);

            return obj.toString();
        } catch (Exception e) {
            String tag = HexDecryptUtils.decrypt(new byte[]{}, 75);
            String msg = HexDecryptUtils.decrypt(new byte[]{}, 214);
            Logger2.error(tag, msg, e);
            return null;
        }
    }
}
