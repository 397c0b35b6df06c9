package app.sdk.core.ad;

import app.device.info.AdLoadResult;

/** Receives an ad loader's results before its own listener does. */
public interface AdResultHandler {
    void onResult(AdLoadResult result);
}
