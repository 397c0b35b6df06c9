package AdContainer.NativeAd2.sdk.core.ads.request.base;

import android.content.Context;

import AdContainer.HostRuleParser.HostRuleParser.HostRuleParser.HostRuleParser.net.model.ParsedResult;
import AdContainer.NativeAd2.sdk.server.net.http.model.HttpResponse;

/**
 * An ad-server request in the names its subclasses use: the request base of the net model
 * (build, sign, send, decode, parse) with the result and its time handed to {@link #onResult}.
 */
public abstract class TimedServerRequest<R extends ParsedResult>
        extends AdContainer.HostRuleParser.HostRuleParser.HostRuleParser.HostRuleParser.net.model.SignedServerRequest<R> {

    public TimedServerRequest(String url) {
        super(url);
    }

    public abstract String getTag();

    public abstract R parseResult(String result);

    public void onResult(R result, long costTime) {
    }

    @Override
    public String tagPrefix() {
        return getTag();
    }

    @Override
    public R parse(String raw) {
        return parseResult(raw);
    }

    public HttpResponse<R> createAdInfo(Context context, String appId, String appSecret) {
        long start = System.currentTimeMillis();
        HttpResponse<R> response = send(context, appId, appSecret);
        onResult(response.getData(), System.currentTimeMillis() - start);
        return response;
    }
}
