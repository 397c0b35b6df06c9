package adsdk.sdk.core.internal.common.ads.nativead;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/** A loaded native ad, handed to the app's load listener. */
public class LoadedAd {
    public BaseAdInfo info;

    public void setInfo(BaseAdInfo info) {
        this.info = info;
    }
}
