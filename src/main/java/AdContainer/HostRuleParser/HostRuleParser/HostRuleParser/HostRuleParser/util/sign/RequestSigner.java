/*
 * Computes the signature that SignedServerRequest attaches to a request. The result depends only
 * on the four inputs, so the same path, method, parameters and secret always give the same hex
 * string.
 */
package AdContainer.HostRuleParser.HostRuleParser.HostRuleParser.HostRuleParser.util.sign;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import AdContainer.app.sdk.ads.internal.network.http.RequestParam;

/**
 * Signs an ad-server request with the app secret: HMAC-SHA256 (hex) over the path, the method and
 * the body parameters sorted by name, as "path\nMETHOD\nname=value&name=value".
 */
public final class RequestSigner {
    public static String sign(String path, String method, List<RequestParam> params, String secret) {
        List<String> pairs = new ArrayList<>();
        if (params != null) {
            for (RequestParam param : params) {
                pairs.add(param.getName() + "=" + param.getValue());
            }
        }
        // Whole "name=value" strings are sorted, so the order in which params were added does not
        // matter. Example: "a=1" sorts before "ab=2" because '=' comes before 'b'.
        Collections.sort(pairs);
        StringBuilder text = new StringBuilder().append(path).append('\n').append(method).append('\n');
        for (int i = 0; i < pairs.size(); i++) {
            // There is no separator before the first pair: params x=1 and y=2 give "x=1&y=2". With
            // no params, the text ends with the newline after the method.
            text.append(i == 0 ? "" : "&").append(pairs.get(i));
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.toString().getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // A null secret or a missing algorithm surfaces as IllegalStateException, which
            // SignedServerRequest.execute catches.
            throw new IllegalStateException(e);
        }
    }
}
