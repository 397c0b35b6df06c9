package AdContainer.app.sdk.ads.internal.network.http;

import AdContainer.NativeAd2.sdk.server.net.http.model.StringPair;

/** One header or body parameter of a request: a non-null name/value pair. */
public class RequestParam extends StringPair {
    public RequestParam(String name, String value) {
        super(name, value);
    }

    public String getName() {
        return getFirst();
    }

    public String getValue() {
        return getSecond();
    }

    @Override
    public String toString() {
        return getName() + "=" + getValue();
    }
}
