package adsdk.sdk.core.internal.common.network.request;

import adsdk.sdk.core.internal.common.network.AdLoadCallback;

/** An ad request: ad count, placement id, request id and where the answer goes. */
public class AdLoadRequest {
    public int code;
    public String posId;
    public String requestId;
    public AdLoadCallback callback;
}
