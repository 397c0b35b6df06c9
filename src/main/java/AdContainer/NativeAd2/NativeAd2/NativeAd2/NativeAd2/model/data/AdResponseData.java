/*
 * Holds the ad server's answer to a queued load. ServerResult reads the JSON and supplies code and
 * isSuccess; parseBody keeps the "ads" array and the "extras" object, and the checks below read
 * them together with code.
 */
package AdContainer.NativeAd2.NativeAd2.NativeAd2.NativeAd2.model.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import AdContainer.HostRuleParser.HostRuleParser.HostRuleParser.HostRuleParser.net.model.ParsedResult;
import AdContainer.NativeAd2.sdk.server.net.http.model.ServerResult;

/** The ad server's answer to a queued load: the ads ("ads") and their settings ("extras"). */
public class AdResponseData extends ServerResult implements ParsedResult {
    public JSONArray array;
    public JSONObject extras;

    public AdResponseData(String json) throws JSONException {
        super(json);
    }

    @Override
    public void parseBody(JSONObject bodyData) {
        // A missing key, or a value of the wrong type, leaves the field null instead of throwing.
        array = bodyData.optJSONArray("ads");
        extras = bodyData.optJSONObject("extras");
    }

    @Override
    public boolean isValid() {
        // An empty array still counts as valid here. hasContent is the stricter check used by
        // SignedServerRequest.readResponse, so an empty array fails there with NO_CONTENT.
        return isSuccess() && array != null;
    }

    @Override
    public int getStatus() {
        return code;
    }

    @Override
    public boolean hasContent() {
        return array != null && array.length() > 0;
    }

    public JSONArray getArray() {
        return array;
    }

    public JSONObject getExtras() {
        return extras;
    }

    public int getCode() {
        return code;
    }
}
