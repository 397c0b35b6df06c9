/*
 * Holds the ad server's answer as its whole body JSON, next to the inherited status code, and
 * tells whether that body carries an "ads" array and whether the array has entries.
 */
package AdContainer.NativeAd2.sdk.core.ads.request.model;

import org.json.JSONException;
import org.json.JSONObject;

import AdContainer.HostRuleParser.HostRuleParser.HostRuleParser.HostRuleParser.net.model.ParsedResult;
import AdContainer.NativeAd2.sdk.server.net.http.model.ServerResult;

/** The ad server's answer to an ad request; its body is kept whole as JSON. */
public class AdResult extends ServerResult implements ParsedResult {
    public JSONObject json;

    public AdResult(String jsonData) throws JSONException {
        super(jsonData);
    }

    public static AdResult parse(String result) throws JSONException {
        return new AdResult(result);
    }

    @Override
    public void parseBody(JSONObject bodyData) {
        json = bodyData;
    }

    @Override
    public boolean isValid() {
        // For example, {"ads":[]} is valid but hasContent is false, while a missing or non-array
        // "ads" fails both checks.
        return json != null && json.optJSONArray("ads") != null;
    }

    @Override
    public int getStatus() {
        // Returns the same value as getCode.
        return code;
    }

    @Override
    public boolean hasContent() {
        return isValid() && json.optJSONArray("ads").length() > 0;
    }

    public JSONObject getJson() {
        return json;
    }

    public int getCode() {
        return code;
    }
}
