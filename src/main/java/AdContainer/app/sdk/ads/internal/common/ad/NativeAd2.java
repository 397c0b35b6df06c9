package AdContainer.app.sdk.ads.internal.common.ad;

/** A loaded native ad as handed to an AdCallback. */
public class NativeAd2 {
}
