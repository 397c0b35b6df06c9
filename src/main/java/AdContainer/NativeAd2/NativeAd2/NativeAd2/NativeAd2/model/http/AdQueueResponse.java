/*
 * Carries the result of a queued ad load and sends the request for it. Sender.send builds a
 * SignedServerRequest for the configured host URL: its buildRequest makes a POST with the MIUI
 * version and global flag, and its parse turns the body into AdResponseData. The generic
 * HttpResponse that send returns is then copied into an AdQueueResponse, whose getStatus
 * AdLoadQueue reads.
 */
package AdContainer.NativeAd2.NativeAd2.NativeAd2.NativeAd2.model.http;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.http.Error;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import AdContainer.HostRuleParser.HostRuleParser.HostRuleParser.HostRuleParser.net.model.SignedServerRequest;
import AdContainer.NativeAd2.NativeAd2.NativeAd2.NativeAd2.model.data.AdRequest;
import AdContainer.NativeAd2.NativeAd2.NativeAd2.NativeAd2.model.data.AdResponseData;

/** The answer to a queued ad load, and the sender that asks the ad server for it. */
public class AdQueueResponse<T> extends AdContainer.NativeAd2.sdk.server.net.http.model.HttpResponse<T> {
    /**
     * One stateless sender shared by all callers. Each send builds its own request object, so
     * concurrent loads do not share appId or appSecret.
     */
    public static final Sender SENDER = new Sender();

    public AdQueueResponse(T data, Error error) {
        super(data, error);
    }

    public static Sender handlers() {
        return SENDER;
    }

    public Error getStatus() {
        return error;
    }

    public static class Sender {
        /** POSTs the load's MIUI version and global flag to the ad server and reads the ads. */
        public AdQueueResponse<AdResponseData> send(Context context, final AdRequest adRequest) {
            // The host URL is read from HostConfigFactory on every send.
            final String url = AdContainer.app.sdk.ads.internal.network.HostConfigFactory.create().getUrl();
            SignedServerRequest<AdResponseData> request = new SignedServerRequest<AdResponseData>(url) {
                @Override
                public HttpRequest buildRequest() {
                    HttpRequest httpRequest = HttpRequest.a(url);
                    httpRequest.a(HttpRequest.Method.POST);
                    // Null values become empty strings before they are passed on.
                    httpRequest.b("miuiv", adRequest.type == null ? "" : adRequest.type);
                    httpRequest.b("isglobal", adRequest.value == null ? "" : adRequest.value);
                    return httpRequest;
                }

                @Override
                public AdResponseData parse(String raw) {
                    try {
                        return new AdResponseData(raw);
                    } catch (Exception e) {
                        // Text that cannot be parsed yields null, which readResponse reports as
                        // INVALID_RESPONSE.
                        return null;
                    }
                }

                @Override
                public String tagPrefix() {
                    return "AdQueue";
                }
            };
            // No app id or secret is given, so signRequest leaves this request unsigned.
            AdContainer.NativeAd2.sdk.server.net.http.model.HttpResponse<AdResponseData> response = request.send(context, null, null);
            return new AdQueueResponse<>(response.getData(), response.getError());
        }
    }
}
