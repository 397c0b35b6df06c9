package app.sdk.core.ad;

import app.device.info.AdViewCallback;

/** Receives an ad loader's results before its own listener does. */
public interface HttpResponse {
    void onResult(AdViewCallback result);
}
