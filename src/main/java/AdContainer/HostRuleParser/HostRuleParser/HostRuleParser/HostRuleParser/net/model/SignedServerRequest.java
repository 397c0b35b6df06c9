/*
 * Runs one request to the ad server and turns the answer into an HttpResponse carrying an Error
 * kind. A subclass supplies the request (buildRequest), the body parser (parse) and a log tag
 * prefix. execute stores the app id and secret in fields, builds the request, adds a fresh request
 * id and signs it, then sends it through the given HttpExecutor. readResponse then decodes the
 * body and checks it in a fixed order: empty body, unparseable body, server failure, no content.
 * Any exception thrown along that path becomes Error.EXCEPTION instead of propagating.
 */
package AdContainer.HostRuleParser.HostRuleParser.HostRuleParser.HostRuleParser.net.model;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.Error;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import org.json.JSONObject;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import AdContainer.HostRuleParser.HostRuleParser.HostRuleParser.HostRuleParser.util.IdGenerator;
import AdContainer.NativeAd2.sdk.server.net.http.model.RawHttpResponse;
import AdContainer.HostRuleParser.HostRuleParser.HostRuleParser.HostRuleParser.util.sign.RequestSigner;
import AdContainer.NativeAd2.sdk.server.net.http.model.HttpExecutor;
import AdContainer.NativeAd2.sdk.server.net.http.model.HttpResponse;
import AdContainer.app.sdk.ads.internal.network.http.AdHttpClient;

public abstract class SignedServerRequest<T extends ParsedResult> {
    /**
     * Never empty: the constructor rejects a null or empty URL with IllegalArgumentException
     * before the field is set.
     */
    public final String url;
    /**
     * Written by execute on every call before signRequest reads it, together with appSecret; when
     * either is empty, signing is skipped.
     */
    public String appId;
    public String appSecret;

    public SignedServerRequest(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException(Base64DecryptUtils.decrypt(new byte[]{}, 39));
        }
        this.url = url;
        System.currentTimeMillis();
    }

    public abstract HttpRequest buildRequest();

    public abstract T parse(String raw);

    public abstract String tagPrefix();

    public final HttpResponse<T> send(Context appContext, String appId, String appSecret) {
        return sendWithExtras(appContext, appId, appSecret, null);
    }

    public final HttpResponse<T> sendWithExtras(Context appContext, String appId, String appSecret, JSONObject extras) {
        return execute(new AdHttpClient(), appContext, appId, appSecret);
    }

    /**
     * The steps must run in this order: the request id is added before signing, so signRequest
     * works on the finished request, and both happen before the executor sends it.
     */
    public final HttpResponse<T> execute(HttpExecutor executor, Context appContext, String appId, String appSecret) {
        try {
            this.appId = appId;
            this.appSecret = appSecret;

            HttpRequest httpRequest = buildRequest();
            httpRequest = addRequestId(httpRequest);
            signRequest(httpRequest);
            Logger2.debug(logTag(), Base64DecryptUtils.decrypt(new byte[]{}, 56) + httpRequest.toString());

            // The start time is taken just before sending, so onResponseTimed receives the round
            // trip of the network call alone.
            long startTime = System.currentTimeMillis();
            RawHttpResponse adView = executor.parse(httpRequest);
            onResponseTimed(adView, startTime);

            return readResponse(adView);
        } catch (Exception e) {
            Logger2.error(logTag(), Base64DecryptUtils.decrypt(new byte[]{}, 10), e);
            return HttpResponse.error(Error.EXCEPTION);
        }
    }

    // Hook for subclasses; receives the response and the time the request was started.
    public void onResponseTimed(RawHttpResponse adView, long startTime) {
    }

    /**
     * Each failure kind gets its own Error. A missing body or a parse failure returns no data; a
     * server failure or empty content still returns the parsed object, so callers can read its
     * status.
     */
    public final HttpResponse<T> readResponse(RawHttpResponse adView) {
        String rawResp = decodeUrl(adView);
        if (TextUtils.isEmpty(rawResp)) {
            Logger2.warn(logTag(), Base64DecryptUtils.decrypt(new byte[]{}, 222));
            return HttpResponse.error(Error.NULL_RESPONSE);
        }

        T j = parse(rawResp);
        if (j == null) {
            Logger2.warn(logTag(), Base64DecryptUtils.decrypt(new byte[]{}, 85));
            return HttpResponse.error(Error.INVALID_RESPONSE);
        }
        // Example: a parsed answer whose isSuccess is false and whose getStatus is 5 is returned
        // with Error.SERVER, and 5 goes into the warning.
        if (!j.isSuccess()) {
            Logger2.warn(logTag(), HexDecryptUtils.decrypt(new byte[]{}, 88) + j.getStatus());
            return HttpResponse.create(j, Error.SERVER);
        }
        if (!j.hasContent()) {
            Logger2.warn(logTag(), HexDecryptUtils.decrypt(new byte[]{}, 155));
            return HttpResponse.create(j, Error.NO_CONTENT);
        }

        return HttpResponse.success(j);
    }

    // Decodes the response content into a string, or returns null if there is nothing to decode.
    public final String decodeUrl(RawHttpResponse adView) {
        // A null response or stream gives null, which readResponse reports as NULL_RESPONSE.
        // IoUtils.readBytes returns null on a read error, which also ends here as null.
        if (adView == null || adView.getStream() == null) {
            return null;
        }
        byte[] content = AdContainer.NativeAd2.HostRuleParser.HostRuleParser.HostRuleParser.core.io.IoUtils.readBytes(adView.getStream());
        if (content != null) {
            // The bytes are turned into text with the platform's default charset.
            String decodedResp = new String(content);
            Logger2.debug(logTag(), String.format(Base64DecryptUtils.decrypt(new byte[]{}, 172), decodedResp));
            return decodedResp;
        }
        return null;
    }

    // Adds the app id header and a signature computed with the app secret.
    public final void signRequest(HttpRequest httpRequest) {
        if (httpRequest == null) {
            Logger2.warn(logTag(), Base64DecryptUtils.decrypt(new byte[]{}, 103));
            return;
        }
        // Without both an app id and a secret, the request is sent unsigned, with only a warning
        // in the log.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret)) {
            Logger2.warn(logTag(), Base64DecryptUtils.decrypt(new byte[]{}, 41));
            return;
        }
        httpRequest.b(Base64DecryptUtils.decrypt(new byte[]{}, 200), appId);
        // The token is RequestSigner's HMAC-SHA256 hex keyed with appSecret. An exception from it
        // ends in execute's catch as Error.EXCEPTION.
        String token = RequestSigner.sign(httpRequest.c(), httpRequest.e(),
                httpRequest.f(), appSecret);
        httpRequest.b(HexDecryptUtils.decrypt(new byte[]{}, 178), token);
    }

    public final HttpRequest addRequestId(HttpRequest httpRequest) {
        if (httpRequest == null) {
            return null;
        }

        // IdGenerator makes a new random UUID without dashes each time, so every execute call,
        // retries included, carries a different id.
        String reqId = requestId();
        httpRequest.b(Base64DecryptUtils.decrypt(new byte[]{}, 225), reqId);
        return httpRequest;
    }

    public final String logTag() {
        return tagPrefix() + HexDecryptUtils.decrypt(new byte[]{}, 99) + Base64DecryptUtils.decrypt(new byte[]{}, 239);
    }

    public final String requestId() {
        return IdGenerator.generate();
    }
}
