/*
 * Base for parsed server replies. The constructor reads a JSON text, fills the shared code,
 * message and level fields, and then hands the whole object to the subclass's parseBody. isSuccess
 * treats code 0 as success, and a reply whose code field is missing keeps -1 and so fails.
 */
package AdContainer.NativeAd2.sdk.server.net.http.model;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @brief 请求返回结果封装
 */
public abstract class ServerResult {
    /** 返回码，0 表示成功；非 0 表示失败 */
    public int code = -1;

    /** 返回的描述信息 */
    public String message;

    /**
     * Level read from the reply. It stays 0 when the field is absent.
     */
    public int level = 0;

    public ServerResult(String jsonData) throws JSONException {
        // Malformed JSON throws JSONException here, before any field is set or parseBody runs.
        JSONObject jsonObject = new JSONObject(jsonData);
        // The opt* defaults (-1, "" and 0) keep a reply with missing fields from throwing.
        code = jsonObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 118), -1);
        message = jsonObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 242), "");
        level = jsonObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 200), 0);
        // parseBody runs inside this constructor, so it sees the subclass before the subclass's
        // own field initializers have run.
        parseBody(jsonObject);
    }

    /**
     * 业务结果解析方法
     *
     * @param bodyData 业务结果封装
     */
    public abstract void parseBody(JSONObject bodyData);

    public abstract boolean isValid();

    public final boolean isSuccess() {
        return code == 0;
    }

    public final String getMessage() {
        return message;
    }

    public final int getLevel() {
        return level;
    }
}
