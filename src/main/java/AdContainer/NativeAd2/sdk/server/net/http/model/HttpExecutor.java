package AdContainer.NativeAd2.sdk.server.net.http.model;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

/**
 * Declares the single call that turns an HttpRequest into a RawHttpResponse.
 */
public interface HttpExecutor {

    RawHttpResponse parse(HttpRequest httpRequest);

}
