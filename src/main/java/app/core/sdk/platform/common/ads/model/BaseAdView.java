/*
 * Parses a server JSON response body into a root object, an item array and an inner object, all
 * looked up by keys produced at runtime. getItems exposes the array only when the response reports
 * success and holds at least one item. Errors while parsing are logged, and any field assigned
 * before the failure keeps its value.
 */
package app.core.sdk.platform.common.ads.model;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import AdContainer.NativeAd2.sdk.server.net.http.model.ServerResult;

public class BaseAdView extends ServerResult {
    public JSONObject rootObject;
    public JSONArray items;
    public JSONObject innerObject;

    public BaseAdView(String json) throws JSONException {
        super(json);
    }

    public static BaseAdView create(String value) throws JSONException {
        return new BaseAdView(value);
    }

    public JSONArray getItems() {
        // An empty array such as [] fails isValid, so callers get null rather than a zero-length
        // array.
        return this.isSuccess() && this.isValid() ? this.items : null;
    }

    @Override
    public boolean isValid() {
        return this.items != null && this.items.length() > 0;
    }

    @Override
    public void parseBody(JSONObject obj) {
        try {
            rootObject = obj;

            // root JSON 파싱
            String stringKey = HexDecryptUtils.decrypt(new byte[]{}, 88);
            // read but not stored
            obj.optString(stringKey);
            String itemsKey = Base64DecryptUtils.decrypt(new byte[]{}, 85);
            // optJSONArray gives null when the key is missing or holds a non-array value, which
            // makes isValid false.
            items = obj.optJSONArray(itemsKey);

            // inner JSON 파싱
            String innerKey = HexDecryptUtils.decrypt(new byte[]{}, 103);
            // Null when the key is absent or its value is not an object, so getInnerObject callers
            // must handle null.
            innerObject = obj.optJSONObject(innerKey);

            String arrayKey = HexDecryptUtils.decrypt(new byte[]{}, 228);
            // read but not stored
            obj.optJSONArray(arrayKey);
        } catch (Exception e) {
            String errTag = HexDecryptUtils.decrypt(new byte[]{}, 13);
            String errMsg = Base64DecryptUtils.decrypt(new byte[]{}, 80);
            Logger2.error(errTag, errMsg, e);
        }
    }

    public JSONObject getInnerObject() {
        return innerObject;
    }
}
